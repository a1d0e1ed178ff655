// Stand-in for the Drive REST client (com.google.apis:google-api-services-drive), a small working replacement:
// each signed-in account's Drive is a folder in the local Drive directory (see HttpTransport), holding every
// file's content under its id and its metadata in <id>.json. files().create, list and update and
// permissions().create read and write there.
package com.google.api.services.drive;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Permission;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Drive {
    private final HttpTransport transport;
    private final GsonFactory jsonFactory;
    private final GoogleAccountCredential credential;

    private Drive(Builder builder) {
        transport = builder.transport;
        jsonFactory = builder.jsonFactory;
        credential = builder.credential;
    }

    public Files files() {
        return new Files();
    }

    public Permissions permissions() {
        return new Permissions();
    }

    /** The signed-in account's folder; without an account nothing may be read or written, as with no token. */
    private java.io.File home() throws IOException {
        if (credential.getSelectedAccount() == null) {
            throw new IOException("No account selected for the Drive request.");
        }
        java.io.File home = new java.io.File(transport.getRoot(), credential.getSelectedAccount().name);
        if (!home.isDirectory() && !home.mkdirs()) {
            throw new IOException("Cannot create " + home);
        }
        return home;
    }

    private File read(String fileId) throws IOException {
        java.io.File metadata = new java.io.File(home(), fileId + ".json");
        if (!metadata.isFile()) {
            throw new IOException("File not found: " + fileId);
        }
        return jsonFactory.fromString(new String(java.nio.file.Files.readAllBytes(metadata.toPath()), StandardCharsets.UTF_8),
                File.class);
    }

    private File write(File file, FileContent content) throws IOException {
        if (content != null) {
            java.nio.file.Files.copy(content.getFile().toPath(), new java.io.File(home(), file.getId()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            if (file.getMimeType() == null) {
                file.setMimeType(content.getType());
            }
        }
        java.nio.file.Files.write(new java.io.File(home(), file.getId() + ".json").toPath(),
                jsonFactory.toString(file).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private File create(File metadata, FileContent content) throws IOException {
        File file = new File().setId(UUID.randomUUID().toString().replace("-", ""))
                .setName(metadata.getName()).setMimeType(metadata.getMimeType()).setParents(metadata.getParents());
        if (file.getParents() != null) {
            for (String parentId : file.getParents()) {
                read(parentId);
            }
        }
        return write(file, content);
    }

    /** One request; it runs when executed. The fields mask is taken but every stored field is answered. */
    public abstract static class DriveRequest<T> {
        public DriveRequest<T> setFields(String fields) {
            return this;
        }

        public abstract T execute() throws IOException;
    }

    public class Files {
        public DriveRequest<File> create(File metadata) {
            return create(metadata, null);
        }

        public DriveRequest<File> create(File metadata, FileContent content) {
            return new DriveRequest<File>() {
                @Override
                public File execute() throws IOException {
                    return Drive.this.create(metadata, content);
                }
            };
        }

        /**
         * Unlike the Drive service, which answers a list in pages with a next-page token, this
         * returns every file and folder of the account at once. Nothing is filtered, so there is
         * no query and no trash, and the files come in the sorted order of their stored ids.
         */
        public DriveRequest<FileList> list() {
            return new DriveRequest<FileList>() {
                @Override
                public FileList execute() throws IOException {
                    List<File> files = new ArrayList<>();
                    java.io.File[] entries = home().listFiles((dir, name) -> name.endsWith(".json"));
                    Arrays.sort(entries);
                    for (java.io.File entry : entries) {
                        files.add(read(entry.getName().substring(0, entry.getName().length() - 5)));
                    }
                    return new FileList().setFiles(files);
                }
            };
        }

        /** Metadata fields that are set replace the stored ones; the content replaces the stored content. */
        public DriveRequest<File> update(String fileId, File metadata, FileContent content) {
            return new DriveRequest<File>() {
                @Override
                public File execute() throws IOException {
                    File file = read(fileId);
                    if (metadata.getName() != null) {
                        file.setName(metadata.getName());
                    }
                    if (metadata.getMimeType() != null) {
                        file.setMimeType(metadata.getMimeType());
                    }
                    return write(file, content);
                }
            };
        }
    }

    public class Permissions {
        public DriveRequest<Permission> create(String fileId, Permission permission) {
            return new DriveRequest<Permission>() {
                @Override
                public Permission execute() throws IOException {
                    File file = read(fileId);
                    // The type and role are stored as given, with no check. The Drive service
                    // would refuse an unknown role or type and may notify whoever is granted
                    // access.
                    permission.setId(UUID.randomUUID().toString().replace("-", ""));
                    file.getPermissions().add(permission);
                    write(file, null);
                    return permission;
                }
            };
        }
    }

    public static final class Builder {
        private final HttpTransport transport;
        private final GsonFactory jsonFactory;
        private final GoogleAccountCredential credential;

        public Builder(HttpTransport transport, GsonFactory jsonFactory, GoogleAccountCredential credential) {
            this.transport = transport;
            this.jsonFactory = jsonFactory;
            this.credential = credential;
        }

        /** There is no server to tell the name to. */
        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            return new Drive(this);
        }
    }
}
