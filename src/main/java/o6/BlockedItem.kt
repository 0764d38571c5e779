package o6

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row of tbl_blocklist_apex_system: a keyword or URL of an enabled category
 * (type "keyword" or "url"), keyed by its data.
 */
@Entity(tableName = "tbl_blocklist_apex_system", indices = [Index(value = ["data"], unique = true)])
class BlockedItem(
    @PrimaryKey @ColumnInfo(name = "data") var data: String,
    @ColumnInfo(name = "type") var type: String,
) {
    /** The data column under the name MyAccessibilityServiceApex reads. */
    val value: String get() = data

    override fun toString(): String = "BlockedItem(data=$data, type=$type)"
}
