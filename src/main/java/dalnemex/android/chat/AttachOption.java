/*
 * Holds the label and icon resource for one attachment-menu entry, stored in AttachMenu under its
 * option id.
 */
package dalnemex.android.chat;

class AttachOption {
    public String label;
    public int iconRes;
    final AttachMenu attachMenu;

    public AttachOption(AttachMenu attachMenu, String label, int icon) {
        this.attachMenu = attachMenu;
        this.label = label;
        this.iconRes = icon;
    }
}
