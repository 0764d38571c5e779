package app.database.coroutines

import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * BlockList 검색: doInBackground 결과를 resultHolder 에 저장하고 로그 출력
 * (the sibling of SearchBlockListKeywordCollect and SearchBlockListSystemCollect that
 * SearchBlockListExecuteLaunch launches).
 */
class SearchBlockListExecuteInner(
    private val resultHolder: Ref.ObjectRef<Boolean?>,
    private val coroutine: RoomBlockListViewModel.SearchBlockListCoroutine
) {
    suspend operator fun invoke() {
        // Overwrites any earlier value once doInBackground returns; if it throws, element keeps
        // its old value.
        resultHolder.element = coroutine.doInBackground()
        Log.d("couroutineTesting", "result : ${resultHolder.element}")
    }
}
