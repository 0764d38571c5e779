package app.database.coroutines

/**
 * 系统搜索 BlockList 的 Dao 调用 ("url" 타입); dao 가 null 이면 null 반환
 */
class SearchBlockListSystemSuccess(
    private val dao: BlockListDao?,
    private val coroutine: RoomBlockListViewModel.SearchBlockListSystemCoroutine
) {
    operator fun invoke(): Boolean? {
        // Only entries of type "url" are searched; null means no DAO.
        return dao?.searchByType("url", coroutine.data)
    }
}
