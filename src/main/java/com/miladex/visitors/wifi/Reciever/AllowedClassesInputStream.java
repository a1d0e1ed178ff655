/*
 * Deserializes objects from a stream, checking each class descriptor against a set of class names
 * fixed at construction, and fails with InvalidClassException before loading any class outside
 * that set.
 */
package com.miladex.visitors.wifi.Reciever;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads the objects another device sends, refusing any class but the ones that transfer carries.
 */
class AllowedClassesInputStream extends ObjectInputStream {
    private final Set<String> allowed = new HashSet<>();

    AllowedClassesInputStream(InputStream in, Class<?>... classes) throws IOException {
        super(in);
        for (Class<?> type : classes) {
            allowed.add(type.getName());
        }
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        // Every class in the stream is checked, including the classes of fields and collections,
        // so an ArrayList inside a sent object needs ArrayList among the allowed classes too.
        if (!allowed.contains(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "Unexpected class");
        }
        return super.resolveClass(desc);
    }
}
