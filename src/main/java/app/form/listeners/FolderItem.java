/*
 * Holds one folder's name, which the list shows, the filter searches and a click passes on.
 */
package app.form.listeners;

public class FolderItem {
    public String name;
}
