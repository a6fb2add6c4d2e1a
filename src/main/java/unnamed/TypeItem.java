package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A category of a site.
 */
public class TypeItem {
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
