package app.database.coroutines

/**
 * 关键词搜索 BlockList 的 Dao 调用; dao 가 null 이면 null 반환
 */
class SearchBlockListKeywordSuccess(
    private val dao: BlockListDao?,
    private val coroutine: RoomBlockListViewModel.SearchBlockListKeywordCoroutine
) {
    operator fun invoke(): Boolean? {
        // Null means no DAO was given, not that nothing matched.
        return dao?.searchKeyword(coroutine.data)
    }
}
