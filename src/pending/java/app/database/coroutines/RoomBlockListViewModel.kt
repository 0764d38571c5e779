package app.database.coroutines

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import model.BlockedItem

class RoomBlockListViewModel {
    class GetAllTypedSystemDataCoroutine {
        suspend fun doInBackground(): List<BlockedItem>? {
            // daoRef is read once, so reassigning it mid-lookup does not change the DAO used here;
            // a null daoRef yields a null list.
            val dao = daoRef
            return withContext(Dispatchers.IO) {
                val success = if (type == 1) {
                    async { dao?.getBlockList(dataType) }.await()
                } else {
                    async { dao?.getBlockList(dataType) }.await()
                }
                success
            }
        }

        var type: Int = 0
        /**
         * runBlocking holds the calling thread until the lookup completes.
         */
        fun execute() {
            var resultP: List<BlockedItem>? = null

            // withContext waits for the launched job, so execute returns after the lookup
            runBlocking {
                withContext(Dispatchers.IO) {
                    launch {
                        resultP = doInBackground()
                    }
                }
            }
        }

        var dataType: String = ""

        var daoRef: BlockListDao? = null
    }

    class SearchBlockListCoroutine {
        suspend fun doInBackground(): Boolean? {
            // A null daoRef makes either branch return null rather than true or false.
            val dao = daoRef
            return withContext(Dispatchers.IO) {
                // type 1 asks for an exact match on the "url" field, any other value a pattern
                // match, both with data as the term.
                val success = if (type == 1) {
                    async { dao?.searchExact("url", data) }.await()
                } else {
                    async { dao?.searchLike("url", data) }.await()
                }
                success
            }
        }

        var type: Int = 0
        var data: String = ""
        fun execute() {
            var resultP: Boolean? = null

            // withContext waits for the launched job, so execute returns after the search
            runBlocking {
                withContext(Dispatchers.IO) {
                    launch {
                        resultP = doInBackground()
                        Log.d("couroutineTesting", "result : " + resultP)
                    }
                }
            }
        }

        var daoRef: BlockListDao? = null
    }

    class RemoveBlockListCoroutine {
        suspend fun doInBackground(): Int {
            val dao = daoRef
            return withContext(Dispatchers.IO) {
                // The !! throws NullPointerException when daoRef is null, and reading an unset
                // model throws UninitializedPropertyAccessException, so set both before execute.
                val success = async { dao?.deleteBlock(model)!! }.await()
                success
            }
        }

        fun execute() {
            var resultP: Int? = null

            // withContext waits for the launched job, so execute returns after the removal
            runBlocking {
                withContext(Dispatchers.IO) {
                    launch {
                        resultP = doInBackground()
                        Log.d("couroutineTesting", "result : " + resultP)
                    }
                }
            }
        }

        lateinit var model: BlockedItem

        var daoRef: BlockListDao? = null
    }
}
