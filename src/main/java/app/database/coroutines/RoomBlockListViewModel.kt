/*
 * Wraps a Room blocklist DAO in small per-query classes that each run one DAO call on
 * Dispatchers.IO and hand the answer back synchronously. RoomBlockListViewModel gets the DAO from
 * RoomDBDatabaseApex. Each of its load, search and remove methods builds the matching nested class
 * with a WeakReference to that DAO, calls its ...Blocking method (which wraps the query in
 * runBlocking), and catches any exception so the caller gets a fallback value. The list-loading
 * methods store their answers in shared fields, so a failed load returns whatever the last
 * successful load stored. Some nested classes add a doInBackground suspend method, and three add
 * an execute method that runs a query blocking and only logs or discards the answer.
 */
package app.database.coroutines

import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import d6.FocusItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import o6.BlockedApp
import o6.BlockedItem
import java.lang.ref.WeakReference

/**
 * Holds the DAO and the last lists loaded. The no-argument constructor leaves database and dao
 * null, so every query then throws inside its nested class and the calling method returns its
 * fallback: the stored list, false or 0.
 */
class RoomBlockListViewModel() {
    /**
     * Written by both loadBlockList and loadTypedBlockList. A load that throws before any success
     * returns this empty list. One that throws after a success returns the earlier list, whichever
     * of the two methods produced it.
     */
    var blockList: List<BlockedApp>? = ArrayList<BlockedApp>()
    /**
     * Shared the same way by loadSystemBlockList and loadTypedSystemBlockList, so a failure in
     * either returns the last list stored by either.
     */
    var systemBlockList: List<BlockedItem>? = ArrayList<BlockedItem>()
    /**
     * Written only by loadFocusedBlockList, and kept unchanged when its query throws.
     */
    var focusedBlockList: List<FocusItem>? = ArrayList<FocusItem>()
    var database: RoomDBDatabaseApex? = null
    var dao: BlockListDao? = null

    constructor(context: Context) : this() {
        database = RoomDBDatabaseApex.getInstance(context)
        // The safe call keeps dao null when database is null; every method then hands a
        // WeakReference with a null referent to its task.
        dao = database?.blocklistDao()
    }

    fun verifyData(context: Context, data: String): Boolean {
        val daoReference = WeakReference<BlockListDao>(dao)
        var result = false
        try {
            Log.d(TAG, "final result " + result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun loadBlockList( context : Context, type : Int) : List<BlockedApp>? {
        // The dao field keeps the DAO strongly reachable for the whole call, so get() inside the
        // task returns it unless dao itself is null.
        val daoReference = WeakReference<BlockListDao>(dao)
        try {
            val oReference = GetAllKeywordsCoroutine(context, daoReference, type)
            // Blocks the calling thread until the IO query ends. Type 1 loads getApexList and any
            // other value loads getApexListKeywords. Any exception, including the
            // NullPointerException from a missing DAO or a null answer, goes to the catch below,
            // and the previous blockList is returned.
            blockList = oReference.getAllKeywordsBlocking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return blockList
    }

    fun loadSystemBlockList( context : Context) : List<BlockedItem>? {
        val daoReference = WeakReference<BlockListDao>(dao)
        try {
            val oReference = GetAllKeywordsSystemCoroutine(context, daoReference)
            // Loads getApexListSystem. A null answer throws inside the task, so systemBlockList is
            // only replaced by a non-null list.
            systemBlockList = oReference.getAllKeywordsSystemBlocking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return systemBlockList
    }

    fun loadTypedBlockList( context : Context, dataType : String, type : Int) : List<BlockedApp>? {
        val daoReference = WeakReference<BlockListDao>(dao)
        try {
            val oReference = GetAllTypedBlockListDataCoroutine(context, daoReference, dataType, type)
            // Type 1 goes to getTypedItems(dataType). For any other type, getAllData is called
            // with dataType. On failure the blockList left by either list loader is returned.
            blockList = oReference.getAllTypedBlockListBlocking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return blockList
    }
    fun loadFocusedBlockList( context : Context, dataType : String, type : Int) : List<FocusItem>? {
        val daoReference = WeakReference<BlockListDao>(dao)
        try {
            val oReference = GetAllTypeFocusedBlockListDataCoroutine(context, daoReference, dataType, type)
            // Type 1 uses getFocusedBlockListByType and other types use getFocusedBlockList, both
            // with dataType. A null answer throws before the assignment, so focusedBlockList only
            // ever takes a non-null list.
            focusedBlockList = oReference.getAllTypeFocusedBlocking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return focusedBlockList
    }

    fun loadTypedSystemBlockList( context : Context, dataType : String, type : Int) : List<BlockedItem>? {
        val daoReference = WeakReference<BlockListDao>(dao)
        try {
            val oReference = GetAllTypedSystemDataCoroutine(context, daoReference, dataType, type)
            // Type 1 queries getTypedItemsSystem and any other type queries getAllDataSystem, both
            // with dataType.
            systemBlockList = oReference.getAllTypedSystemBlocking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return systemBlockList
    }

    fun removeBlock( context : Context, model : BlockedApp) : Int {
        val daoReference = WeakReference<BlockListDao>(dao)
        var result = 0
        try {
            val oReference = RemoveBlockListCoroutine(context, daoReference, model)
            // A model whose type equals "system" is deleted by its application field, and any
            // other model is deleted as a whole entry. Any exception leaves result at 0, so 0
            // covers both a failure and a DAO that reported 0.
            result = oReference.removeBlocking()!!
            Log.d(TAG, "final result " + result)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun searchKeyword( context : Context, data : String) : Boolean {
        val daoReference = WeakReference<BlockListDao>(dao)
        var result = false
        try {
            val oReference = SearchBlockListKeywordCoroutine(context, daoReference, data)
            // Runs getSearchedKeyword(data). A missing DAO or a null answer throws inside the
            // task, and the method then returns false.
            result = oReference.searchKeywordBlocking()!!
            Log.d(TAG, "final result " + result)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun searchBlockList( context : Context, data : String, type : Int) : Boolean {
        val daoReference = WeakReference<BlockListDao>(dao)
        var result = false
        try {
            val oReference = SearchBlockListCoroutine( context, daoReference, data, type)
            // Type 1 checks getSearchedItem and any other type checks getSearchedItemSystem. Any
            // failure returns false.
            result = oReference.searchBlocking()!!
            Log.d(TAG, "final result " + result)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun searchSystemBlockList( context : Context, data : String) : Boolean {
        val daoReference = WeakReference<BlockListDao>(dao)
        var result = false
        try {
            val oReference = SearchBlockListSystemCoroutine( context , daoReference, data)
            // The same query as searchBlockList with a type other than 1, without the log line.
            result = oReference.searchSystemBlocking()!!

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Inserts one BlockedApp through insertApexEntry and reports the returned value converted with
     * toInt. Unlike the other tasks, it has no catching wrapper here, so insertBlocking lets
     * exceptions escape to its caller.
     */
    class InsertBlockListCoroutine() : CoroutineScope {
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null
        private var model: BlockedApp? = null

        constructor(context: Context, daoRef: WeakReference<BlockListDao>, model: BlockedApp) : this() {
            this.context = context
            this.daoRef = daoRef
            this.model = model
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }

        suspend fun insertInBackground(): Int {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                // A null DAO skips the let block, so result stays null and the !! below throws
                // NullPointerException out of withContext.
                val dao = daoRef?.get()
                var result : Int? = null
                dao?.let {
                    result = dao.insertApexEntry(model!!).toInt()
                }
                result!!
            }
        }

        fun insertBlocking() : Int? {
            var result : Int? = null
            runBlocking {
                // This launch uses runBlocking's receiver, so the coroutine runs on the blocked
                // calling thread until withContext moves the insert to IO, not on
                // Dispatchers.Main. job is assigned as soon as launch returns, while the insert
                // may still be running, and runBlocking still waits for it before returning.
                job = launch {
                    reset()
                    result = this@InsertBlockListCoroutine.insertInBackground()
                    // Reached only after a successful insert, because the !! above throws first on
                    // a null result.
                    logPostExecute(result!!)
                }
            }
            Log.d(TAG, "result : " +result)
            return result
        }

        private fun reset() {
        }

        fun logPostExecute(result: Int) {
            Log.d(TAG, "POST Execute result : " + result)
        }
    }

    class SearchBlockListKeywordCoroutine() : CoroutineScope {
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null
        var data: String? = null

        constructor(context: Context, daoRef: WeakReference<BlockListDao>, data: String) : this() {
            this.context = context
            this.daoRef = daoRef
            this.data = data
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }

        suspend fun searchKeywordInBackground(): Boolean {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()
                // async followed by await runs the query as a child on the same IO dispatcher and
                // waits for it. await rethrows the query's exception, and !! throws when the query
                // answers null.
                async {
                    dao!!.getSearchedKeyword(data!!)
                }.await()!!
            }
        }

        fun searchKeywordBlocking() : Boolean? {
            var result : Boolean? = null
            runBlocking {
                // coroutineScope returns its last expression, the launched Job, only after that
                // child finishes, so job ends up holding a completed Job and a later cancelJob has
                // nothing to stop. An exception in the child fails coroutineScope and leaves
                // runBlocking, and result stays unassigned.
                job = coroutineScope {
                    launch {
                        result = this@SearchBlockListKeywordCoroutine.searchKeywordInBackground()
                    }
                }
            }
            return result
        }

        /** The search as SearchBlockListKeywordCollect runs it. */
        suspend fun doInBackground(): Boolean? = searchKeywordInBackground()
    }

    /**
     * Checks whether data is on the blocklist. The choice of table depends on type, and there are
     * two entry points: searchBlocking for the view model and execute for a logged run of a
     * different query.
     */
    class SearchBlockListCoroutine() : CoroutineScope {
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null

        /**
         * this() runs first and applies the initializers of type and data declared further down,
         * so the values set here are not reset to 0 and the empty string afterwards.
         */
        constructor(context: Context, daoRef: WeakReference<BlockListDao>, data: String, type: Int) : this() {
            this.context = context
            this.daoRef = daoRef
            this.data = data
            this.type = type
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }

        suspend fun searchInBackground(): Boolean {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()
                // Type 1 looks data up with getSearchedItem, and any other number, including the
                // default 0, uses getSearchedItemSystem.
                if(type == 1)
                    async {
                        dao!!.getSearchedItem(data!!)
                    }.await()!!
                else
                    async {
                        dao!!.getSearchedItemSystem(data!!)
                    }.await()!!
            }
        }

        fun searchBlocking() : Boolean? {
            var result : Boolean? = null
            runBlocking {
                job = coroutineScope {
                    launch {
                        result = this@SearchBlockListCoroutine.searchInBackground()
                    }
                }
            }

            return result
        }

        /**
         * A separate query path. Type 1 calls searchExact and other types call searchLike, both
         * with the fixed first argument "url". A null DAO makes it return null rather than throw.
         */
        suspend fun doInBackground(): Boolean? {
            val dao = daoRef?.get()
            return withContext(Dispatchers.IO) {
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
        /**
         * Blocks the caller while doInBackground runs on Dispatchers.IO. The answer is only
         * logged, never returned or stored.
         */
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
    }

    class SearchBlockListSystemCoroutine() : CoroutineScope {
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null
        var data: String? = null

        constructor(context: Context, daoRef: WeakReference<BlockListDao>, data: String) : this() {
            this.context = context
            this.daoRef = daoRef
            this.data = data
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }

        /**
         * Same shape as the keyword search: a missing DAO or a null answer throws, and nothing is
         * caught here.
         */
        suspend fun searchSystemInBackground(): Boolean {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()
                async {
                    dao!!.getSearchedItemSystem(data!!)
                }.await()!!
            }
        }

        fun searchSystemBlocking() : Boolean? {
            var result : Boolean? = null
            runBlocking {
                job = coroutineScope {
                    launch {
                        result = this@SearchBlockListSystemCoroutine.searchSystemInBackground()
                    }
                }
            }

            return result
        }

        /** The search as SearchBlockListSystemCollect runs it. */
        suspend fun doInBackground(): Boolean? = searchSystemInBackground()
    }


    /**
     * Deletes a blocklist row in one of two ways: removeBlocking deletes the BlockedApp passed to
     * the constructor, and execute deletes the separately assigned item.
     */
    class RemoveBlockListCoroutine() : CoroutineScope {
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null
        private var model: BlockedApp? = null

        constructor(context: Context, daoRef: WeakReference<BlockListDao>, model: BlockedApp) : this() {
            this.context = context
            this.daoRef = daoRef
            this.model = model
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }

        suspend fun removeInBackground(): Int {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()
                async {
                    // equals compares the model's type with "system". A match deletes by the
                    // application field via deleteItemSystem, and anything else passes the whole
                    // model to deleteApexEntry. Either branch's Int becomes the result.
                    if(model!!.type.equals("system"))
                        dao!!.deleteItemSystem(model!!.application)
                    else
                    dao!!.deleteApexEntry(model)
                }.await()
            }
        }

        fun removeBlocking() : Int? {
            var result : Int? = null
            runBlocking {
                job = coroutineScope {
                    launch {
                        result = this@RemoveBlockListCoroutine.removeInBackground()
                    }
                }
            }
            return result
        }

        suspend fun doInBackground(): Int {
            val dao = daoRef?.get()
            return withContext(Dispatchers.IO) {
                // The !! throws NullPointerException when daoRef is null, and reading an unset
                // item throws UninitializedPropertyAccessException, so set both before execute.
                val success = async { dao?.deleteBlock(item)!! }.await()
                success
            }
        }

        /**
         * Works on the item field, not on model, and only logs the count the DAO returns.
         */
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

        /**
         * Must be assigned before execute. It is read only when the DAO reference resolves to a
         * non-null DAO.
         */
        lateinit var item: BlockedItem
    }

    /**
     * Loads the whole BlockedApp list. type picks between the two list queries.
     */
    class GetAllKeywordsCoroutine() : CoroutineScope {
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null
        private var type: Int = 0

        constructor(context: Context, daoRef: WeakReference<BlockListDao>, type: Int) : this() {
            this.context = context
            this.daoRef = daoRef
            this.type = type
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }

        suspend fun getAllKeywordsInBackground(): List<BlockedApp> {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()
                // Type 1 reads getApexList, and any other value, including the default 0, reads
                // getApexListKeywords.
                if(type == 1)
                    async {
                        dao!!.getApexList()
                    }.await()!!
                else
                    async {
                        dao!!.getApexListKeywords()
                    }.await()!!
            }
        }

        fun getAllKeywordsBlocking() : List<BlockedApp> {
            var result : List<BlockedApp>? = null
            runBlocking {
                job = coroutineScope {
                    launch {
                        result = this@GetAllKeywordsCoroutine.getAllKeywordsInBackground()
                    }
                }
            }
            Log.d(TAG, "result : " + result?.size)
            // If runBlocking returned normally, the child either assigned a non-null list or
            // threw, so this !! only matters if that no longer holds.
            return result!!
        }

        /** The load as GetAllKeywordsCollect runs it. */
        suspend fun doInBackground(): List<BlockedApp>? = getAllKeywordsInBackground()
    }

    /**
     * Loads every system BlockedItem through getApexListSystem, with no type or filter.
     */
    class GetAllKeywordsSystemCoroutine() : CoroutineScope {
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null

        constructor(context: Context, daoRef: WeakReference<BlockListDao>) : this() {
            this.context = context
            this.daoRef = daoRef
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }

        suspend fun getAllKeywordsSystemInBackground(): List<BlockedItem> {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()
                    async {
                        dao!!.getApexListSystem()
                    }.await()!!

            }
        }

        fun getAllKeywordsSystemBlocking() : List<BlockedItem> {
            var result : List<BlockedItem>? = null
            runBlocking {
                job = coroutineScope {
                    launch {
                        result = this@GetAllKeywordsSystemCoroutine.getAllKeywordsSystemInBackground()
                    }
                }
            }
            Log.d(TAG, "result : " + result?.size)
            // Throws if the result is null. The view model's catch then keeps the previous
            // systemBlockList.
            return result!!
        }
    }

    /**
     * Loads system BlockedItem rows for one dataType. getAllTypedSystemBlocking throws on a null
     * answer, while doInBackground returns null instead.
     */
    class GetAllTypedSystemDataCoroutine() : CoroutineScope {
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null

        /**
         * this() has already applied the initializers of type and dataType declared lower down, so
         * these assignments are the values that stay.
         */
        constructor(context: Context, daoRef: WeakReference<BlockListDao>, dataType: String, type: Int) : this() {
            this.context = context
            this.daoRef = daoRef
            this.dataType = dataType
            this.type = type
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }
        suspend fun getAllTypedSystemInBackground(): List<BlockedItem> {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()

                // With type 1 the query is getTypedItemsSystem, otherwise getAllDataSystem;
                // dataType is passed straight to either.
                if (type == 1) {
                    async {
                        dao?.getTypedItemsSystem(dataType)

                    }.await()!!
                } else {
                    async {
                        dao?.getAllDataSystem(dataType)

                    }.await()!!

                }

            }
        }

        fun getAllTypedSystemBlocking() : List<BlockedItem> {
            var result : List<BlockedItem>? = null
            runBlocking {
                job = coroutineScope {
                    launch {
                        result = this@GetAllTypedSystemDataCoroutine.getAllTypedSystemInBackground()
                    }
                }
            }
            Log.d(TAG, "result : " + result?.size)
            return result!!
        }

        /**
         * Runs the same two queries as getAllTypedSystemInBackground but returns null for a
         * missing DAO or a null answer instead of throwing.
         */
        suspend fun doInBackground(): List<BlockedItem>? {
            val dao = daoRef?.get()
            return withContext(Dispatchers.IO) {
                val success = if (type == 1) {
                    async { dao?.getTypedItemsSystem(dataType) }.await()
                } else {
                    async { dao?.getAllDataSystem(dataType) }.await()
                }
                success
            }
        }

        var type: Int = 0
        /**
         * Blocks until the lookup finishes; the list stays in a local variable and is dropped on
         * return.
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
    }

    /**
     * Loads BlockedApp rows for one dataType, with type choosing between getTypedItems and
     * getAllData.
     */
    class GetAllTypedBlockListDataCoroutine() : CoroutineScope {
        var dataType: String = ""
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null
        private var type: Int = 0

        constructor(context: Context, daoRef: WeakReference<BlockListDao>, dataType: String, type: Int) : this() {
            this.context = context
            this.daoRef = daoRef
            this.dataType = dataType
            this.type = type
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }
        suspend fun getAllTypedBlockListInBackground(): List<BlockedApp> {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()

                // type 1 queries getTypedItems(dataType). For any other type, dataType alone
                // chooses the query, so dataType "url" and any other string both reach getAllData
                // with that string.
                if (type == 1) {
                    async {
                        dao?.getTypedItems(dataType)
                    }.await()!!
                } else if (dataType == "url") {
                    async {
                        dao?.getAllData("url")
                    }.await()!!
                } else {
                    async {
                        dao?.getAllData(dataType)
                    }.await()!!
                }

            }
        }

        /**
         * Same blocking pattern as the other tasks. An exception or a null list from the DAO
         * leaves this method instead of returning a value.
         */
        fun getAllTypedBlockListBlocking() : List<BlockedApp> {
            var result : List<BlockedApp>? = null
            runBlocking {
                job = coroutineScope {
                    launch {
                        result = this@GetAllTypedBlockListDataCoroutine.getAllTypedBlockListInBackground()
                    }
                }
            }
            Log.d(TAG, "result : " + result?.size)
            return result!!
        }
    }

    /**
     * Loads FocusItem rows for a dataType, with type choosing between the by-type and plain
     * focused queries.
     */
    class GetAllTypeFocusedBlockListDataCoroutine() : CoroutineScope {
        var dataType: String = ""
        private var job: Job = Job()
        private var context: Context? = null
        private var daoRef: WeakReference<BlockListDao>? = null
        private var type: Int = 0

        constructor(context: Context, daoRef: WeakReference<BlockListDao>, dataType: String, type: Int) : this() {
            this.context = context
            this.daoRef = daoRef
            this.dataType = dataType
            this.type = type
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun cancelJob() {
            job.cancel()
        }
        suspend fun getAllTypeFocusedInBackground(): List<FocusItem> {
            // weak reference to the Dao received from the calling thread
            return withContext(Dispatchers.IO) {
                val dao = daoRef?.get()

                // Both branches return only the rows of dataType.
                if (type == 1) {
                    async {
                        dao?.getFocusedBlockListByType(dataType)
                    }.await()!!
                } else {
                    async {
                        dao?.getFocusedBlockList(dataType)
                    }.await()!!
                }

            }
        }

        /**
         * Throws if the list is null. The view model then keeps its previous focusedBlockList.
         */
        fun getAllTypeFocusedBlocking() : List<FocusItem> {
            var result : List<FocusItem>? = null
            runBlocking {
                job = coroutineScope {
                    launch {
                        result = this@GetAllTypeFocusedBlockListDataCoroutine.getAllTypeFocusedInBackground()
                    }
                }
            }
            Log.d(TAG, "result : " + result?.size)
            return result!!
        }
    }

    /**
     * An AsyncTask that takes no progress values and holds its Context only through a
     * WeakReference, so the task itself does not keep the Context reachable.
     */
    class BlockListLoadTask(contextRef: WeakReference<Context>) : AsyncTask<List<BlockedApp>?, Void?, List<BlockedApp>?>() {
        private val contextRef: WeakReference<Context>
        var progressDialog: ProgressDialog? = null

        init {
            this.contextRef = contextRef
        }


        override fun onPreExecute() {
            super.onPreExecute()
            val context: Context? = contextRef.get()
        }

        override fun doInBackground(vararg p0: List<BlockedApp>?): List<BlockedApp> {
            TODO("Not yet implemented")
        }

        override fun onPostExecute(modelList: List<BlockedApp>?) {
        }
    }

    companion object {
        /**
         * Log tag for the view model's and the blocking methods' log lines. The execute methods
         * pass the same string literal directly instead.
         */
        private val TAG = "couroutineTesting"
    }
}
