/*
 * Runs the keyword search coroutine's doInBackground, stores its Boolean result in a shared Ref
 * holder, then logs that result at debug level.
 */
package app.database.coroutines

import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * 关键词搜索 BlockList: doInBackground 결과를 resultRef 에 저장하고 로그 출력
 */
class SearchBlockListKeywordCollect(
    private val resultRef: Ref.ObjectRef<Boolean?>,
    private val coroutine: RoomBlockListViewModel.SearchBlockListKeywordCoroutine
) {
    suspend operator fun invoke() {
        resultRef.element = coroutine.doInBackground()
        // This reads the holder after the assignment, so a null result is logged as "null".
        Log.d("couroutineTesting", "result : ${resultRef.element}")
    }
}
