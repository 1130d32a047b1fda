package app.enums

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Dependency

/** Inserts work dependencies into the `Dependency` table of [database]; [kind] 0 is that table, the only one. */
class DatabaseAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Dependency>(database) {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Dependency) {
        statement.bindString(1, entity.workSpecId)
        statement.bindString(2, entity.prerequisiteId)
    }
}
