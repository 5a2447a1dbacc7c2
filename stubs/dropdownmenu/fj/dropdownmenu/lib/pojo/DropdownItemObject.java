// Stand-in for the dropdown menu library's DropdownItemObject (fj.dropdownmenu.lib): one entry of
// a column; second-level entries carry the id of their parent.
package fj.dropdownmenu.lib.pojo;

public class DropdownItemObject {
    public static final int NO_PARENT = Integer.MIN_VALUE;

    public int parentId = NO_PARENT;
    public int id;
    public String text;
    public String value;

    public DropdownItemObject(int id, String text, String value) {
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public DropdownItemObject(int parentId, int id, String text, String value) {
        this(id, text, value);
        this.parentId = parentId;
    }

    public String getText() {
        return text;
    }
}
