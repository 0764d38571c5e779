package app.database.coroutines

import o6.BlockedApp

/**
 * 所有 Keyword 的 DAO 呼叫 (두 번째 조회); dao 가 null 이면 null 반환
 */
class GetAllKeywordsFallbackSuccess(
    private val dao: BlockListDao?
) {
    operator fun invoke(): List<BlockedApp>? {
        // Same "keyword" type as GetAllKeywordsSuccess, but through getAllByType; null means no
        // DAO.
        return dao?.getAllByType("keyword")
    }
}
