// Stand-in for the Drive client's model File (google-api-services-drive): a Drive file's or folder's metadata, as
// the Drive stand-in stores it (as JSON) next to the content.
package com.google.api.services.drive.model;

import java.util.ArrayList;
import java.util.List;

public class File {
    private String id;
    private String name;
    private String mimeType;
    private List<String> parents;
    private List<Permission> permissions = new ArrayList<>();

    public String getId() {
        return id;
    }

    public File setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public File setName(String name) {
        this.name = name;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public File setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public List<String> getParents() {
        return parents;
    }

    public File setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }
}
