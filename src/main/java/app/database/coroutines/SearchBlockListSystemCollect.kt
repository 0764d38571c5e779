package app.database.coroutines

import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * 系统搜索 BlockList: doInBackground 결과를 resultRef 에 저장하고 로그 출력
 */
class SearchBlockListSystemCollect(
    private val resultRef: Ref.ObjectRef<Boolean?>,
    private val coroutine: RoomBlockListViewModel.SearchBlockListSystemCoroutine
) {
    suspend operator fun invoke() {
        // Overwrites any earlier value once doInBackground returns; if it throws, element keeps
        // its old value.
        resultRef.element = coroutine.doInBackground()
        Log.d("couroutineTesting", "result : ${resultRef.element}")
    }
}
