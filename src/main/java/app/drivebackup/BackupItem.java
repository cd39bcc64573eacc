/*
 * Describes one backup file so that it can be shown in a list and passed between Android
 * components as a Parcelable. Id, date and size are fixed when the item is built. The name can
 * change after a rename, and selected tracks the list selection, starting as false.
 */
package app.drivebackup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One backup file on Drive: its Drive id (also its key), name, creation time in epoch
 * milliseconds and size in bytes, plus whether it is selected in the list.
 */
public final class BackupItem implements Parcelable {
    private final String id;
    private String name;
    private final long date;
    private final long size;
    private boolean selected;

    public BackupItem(String id, String name, long date, long size) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.size = size;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing one order
     * without the other mixes up the values.
     */
    private BackupItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        date = in.readLong();
        size = in.readLong();
        // The flag is stored as an int, where any nonzero value means selected.
        selected = in.readInt() != 0;
    }

    public String getId() {
        return id;
    }

    /**
     * The key is the Drive id itself, so two items for the same file have equal keys.
     */
    public String getKey() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeLong(date);
        dest.writeLong(size);
        // Written as 1 for selected and 0 otherwise, matching the read in the parcel constructor.
        dest.writeInt(selected ? 1 : 0);
    }

    public static final Creator<BackupItem> CREATOR = new Creator<BackupItem>() {
        @Override
        public BackupItem createFromParcel(Parcel in) {
            return new BackupItem(in);
        }

        @Override
        public BackupItem[] newArray(int size) {
            return new BackupItem[size];
        }
    };
}
