// Stand-in for freerdpcore (served by no registry): a server's stored fields.
package com.freerdp.freerdpcore.domain;

/**
 * Unlike freerdpcore's BookmarkBase, which is Parcelable and holds many more settings, this stub
 * keeps only the fields that the bookmarks table stores.
 */
public class BookmarkBase {

    private long id = -1;
    private String label = "";
    private String hostname = "";
    private int port = 3389;
    private String username = "";
    private String domain = "";
    private String password = "";
    private final AdvancedSettings advancedSettings = new AdvancedSettings();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getHostname() { return hostname; }
    public void setHostname(String hostname) { this.hostname = hostname; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public AdvancedSettings getAdvancedSettings() { return advancedSettings; }

    public static class AdvancedSettings {
        private String remoteProgram = "";
        private String alternateShell = "";
        private boolean redirectPrinter;

        public String getRemoteProgram() { return remoteProgram; }
        public void setRemoteProgram(String remoteProgram) { this.remoteProgram = remoteProgram; }
        public String getAlternateShell() { return alternateShell; }
        public void setAlternateShell(String alternateShell) { this.alternateShell = alternateShell; }
        public boolean getRedirectPrinter() { return redirectPrinter; }
        public void setRedirectPrinter(boolean redirectPrinter) { this.redirectPrinter = redirectPrinter; }
    }
}
