/*
 * Runs the keyword coroutine's doInBackground and stores its result, which may be a null list, in
 * a shared Ref holder.
 */
package app.database.coroutines

import kotlin.jvm.internal.Ref
import o6.BlockedApp

/**
 * 所有 Keyword: doInBackground 결과를 resultRef 에 저장
 */
class GetAllKeywordsCollect(
    private val resultRef: Ref.ObjectRef<List<BlockedApp>?>,
    private val coroutine: RoomBlockListViewModel.GetAllKeywordsCoroutine
) {
    suspend operator fun invoke() {
        // Replaces any earlier value; if doInBackground throws, the holder keeps its old value.
        resultRef.element = coroutine.doInBackground()
    }
}
