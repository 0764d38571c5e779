/*
 * Runs the coroutine's background insert, stores the returned Int in the shared reference, then
 * logs it.
 */
package app.database.coroutines

import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * The store must come first, since logPostExecute and the debug log both read the value just
 * written.
 */
class InsertBlockListRunner(private val coroutine: RoomBlockListViewModel.InsertBlockListCoroutine, private val result: Ref.ObjectRef<Int>) { suspend fun run() { result.element = coroutine.insertInBackground(); coroutine.logPostExecute(result.element!!); Log.d("couroutineTesting", " result : ${result.element}") } }
