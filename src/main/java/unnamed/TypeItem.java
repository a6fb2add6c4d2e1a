package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A category of a site.
 */
public class TypeItem {
    /**
     * Null when the JSON has no "type_id"; the getter passes that on.
     */
    @SerializedName("type_id")
    private String typeId;

    public String getTypeId() {
        return typeId;
    }
}
