package app.database.coroutines

import o6.BlockedApp

/**
 * 所有 Keyword 的 DAO 呼叫 (첫 번째 조회); dao 가 null 이면 null 반환
 */
class GetAllKeywordsSuccess(
    private val dao: BlockListDao?
) {
    operator fun invoke(): List<BlockedApp>? {
        // Null means no DAO was given, distinct from an empty list.
        return dao?.getByType("keyword")
    }
}
