package app.blocker.model;

/** Name, size, path and type of a file the user picked. */
public class FileInfo {
    private String name;
    private long size;
    private String path;
    private String mimeType;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setSize(long size) { this.size = size; }

    public void setPath(String path) { this.path = path; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
}
