package app.database.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * BlockList 검색 실행용 - 주어진 scope 에서 내부 코루틴을 launch 하고 Job 을 반환
 */
class SearchBlockListExecuteLaunch(
    private val resultHolder: Ref.ObjectRef<Boolean?>,
    private val coroutine: RoomBlockListViewModel.SearchBlockListCoroutine
) {
    operator fun invoke(scope: CoroutineScope): Job {
        // Returns without waiting; resultHolder is filled later, so join the returned Job before
        // reading it.
        return scope.launch { SearchBlockListExecuteInner(resultHolder, coroutine)() }
    }
}
