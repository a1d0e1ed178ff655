// Stand-in for the Drive client's model Permission (google-api-services-drive): who may open a file.
package com.google.api.services.drive.model;

public class Permission {
    private String id;
    private String type;
    private String role;

    public String getId() {
        return id;
    }

    public Permission setId(String id) {
        this.id = id;
        return this;
    }

    public Permission setType(String type) {
        this.type = type;
        return this;
    }

    public Permission setRole(String role) {
        this.role = role;
        return this;
    }
}
