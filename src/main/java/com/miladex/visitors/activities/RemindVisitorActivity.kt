/*
 * Lists visitor records that have reminders, read from the local database, and lets the user
 * filter, search, reschedule, contact and export them. refreshList is the hub: it picks records by
 * the intent's ids or by the reminder flag, keeps those matching selectedFilterAction, copies them
 * into visitors in reverse order and installs a new adapter, then reapplies any search of three or
 * more characters. The chip row and the drop-down popup both end by setting selectedFilterAction
 * and calling refreshList. Adapter callbacks open the reminder picker, dialer, mail request or
 * WhatsApp chat, and ExportTask writes visitorEntities through CsvWriter and shares the file.
 */
package com.miladex.visitors.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.SQLException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CalendarView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.miladex.visitors.Database.AppDatabase
import com.miladex.visitors.Database.VisitorRecord
import com.miladex.visitors.Pojo.ActionModel
import com.miladex.visitors.Pojo.BaseResponse
import com.miladex.visitors.Pojo.Visitors_Details_Pojo
import com.miladex.visitors.R
import com.miladex.visitors.adapters.VisitorListAdapter2
import com.miladex.visitors.api.ApiClient
import com.miladex.visitors.api.ApiService
import com.miladex.visitors.databinding.CheckListBinding
import com.miladex.visitors.databinding.ItemFilterActionBinding
import com.miladex.visitors.databinding.ItemNameBaseBinding
import com.miladex.visitors.databinding.ProductSearchBinding
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.Writer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RemindVisitorActivity : AppCompatActivity(), VisitorListAdapter2.VisitorActionListener {

    /**
     * Log tag for most messages here; the mail, resume, network and WhatsApp-chat paths log under
     * "VISITOR_LIST" instead.
     */
    private val tag = "RemindVisitorActivity"
    /**
     * Start of the export file name; ExportTask appends an underscore, the date in yyyy_MM_dd and
     * ".csv".
     */
    val fileNamePrefix = "Remind"

    /**
     * Rows shown when no search is active, converted from visitorEntities and kept in reverse
     * order; refreshList clears and refills it on every call.
     */
    val visitors = ArrayList<Visitors_Details_Pojo>()
    /**
     * Subset of visitors matching the search text; filterVisitors replaces it with a new list each
     * time instead of clearing it.
     */
    private var filteredVisitors = ArrayList<Visitors_Details_Pojo>()
    /**
     * Record uids from the intent's "ids" extra; used only when isHomeScreen is false, to choose
     * which records refreshList keeps.
     */
    private var reminderIds: ArrayList<Int> = ArrayList()
    lateinit var database: AppDatabase
    lateinit var adapter: VisitorListAdapter2
    /**
     * Records that passed the action filter in the last refreshList, in database order; ExportTask
     * writes these, so an export ignores both the search text and the reversal applied to
     * visitors.
     */
    var visitorEntities: ArrayList<VisitorRecord> = ArrayList()
        private set
    /**
     * Set by ExportTask.doInBackground before writing and read in onPostExecute to share or report
     * the file.
     */
    var exportFile: File? = null
    lateinit var apiService: ApiService
    lateinit var preferences: SharedPreferences
    /**
     * From the "homeScreen" extra; when true, records come from getReminder("true") instead of the
     * ids list, and the header text is replaced.
     */
    private var isHomeScreen: Boolean = false
    lateinit var binding: ProductSearchBinding
    /**
     * Row checked in the drop-down popup, indexing actionList directly; -1 stands for "All" and
     * checks the popup's chAction box instead.
     */
    private var selectedFilterIndex: Int = -1
    /**
     * Action name a record must carry to be listed, or "All" to keep every record; written by the
     * popup rows, llAll and the chips.
     */
    private var selectedFilterAction: String = "All"
    private lateinit var actionList: List<ActionModel>
    /**
     * Holds the current popup so a row tap or llAll can dismiss it; replaced on each
     * showFilterPopup.
     */
    private var filterPopup: PopupWindow? = null
    /**
     * Selected chip; chip 0 is "All", so chip p stands for actionList[p - 1], unlike
     * selectedFilterIndex, which has no "All" entry.
     */
    private var filterPosition = 0

    private fun shareFile(file: File) {
        val uri = if (Build.VERSION.SDK_INT > 23) {
            FileProvider.getUriForFile(
                applicationContext,
                "com.miladex.visitors.fileprovider", file
            )
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.data = Uri.parse("mailto:")
        intent.type = "application/excel"
        startActivity(intent)
    }

    /**
     * Builds a fresh popup on every open from dialog_filter_action, listing action names in
     * actionList order, and anchors it under filterImage. Choosing a row goes through
     * FilterAdapter to selectFilter; tapping llAll sets the index to -1 and the action to "All".
     * Both paths dismiss the popup and call refreshList, so the list reflects the choice at once.
     */
    private fun showFilterPopup() {
        val inflater = LayoutInflater.from(this)
        val binding = DataBindingUtil.inflate<CheckListBinding>(
            inflater,
            R.layout.dialog_filter_action,
            null,
            false
        )


        filterPopup = PopupWindow(
            binding.root,
            400,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The "All" box is checked only when no single action is selected.
        if (selectedFilterIndex == -1) {
            binding.chAction.isChecked = true
        } else {
            binding.chAction.isChecked = false
        }

        val list = ArrayList<String>()
        for (i in actionList.indices) {
            list.add(actionList[i].action_name)
        }
        // Row i here is actionList[i]; the adapter captures selectedFilterIndex as it is now, and
        // the next open builds a new adapter rather than rebinding this one.
        binding.rvList.adapter = FilterAdapter(list, selectedFilterIndex)

        binding.llAll.setOnClickListener {
            selectedFilterIndex = -1
            selectedFilterAction = "All"
            filterPopup?.dismiss()
            refreshList()
        }
        // Focusability has to be set before showAsDropDown, because a PopupWindow applies it only
        // when it is next shown or updated.
        filterPopup?.isFocusable = true
        filterPopup?.showAsDropDown(this.binding.filterImage, -350, 20, Gravity.BOTTOM)
    }

    /**
     * Popup rows, one per action name, with the row at selectedPosition checked. selectedPosition
     * is fixed at construction; a tap does not re-check rows here but calls selectFilter, which
     * dismisses the popup, so the new selection appears only in the adapter built on the next
     * open.
     */
    internal inner class FilterAdapter(
        private val items: ArrayList<String>,
        private val selectedPosition: Int
    ) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val binding = ItemFilterActionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FilterViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            holder.binding.actionText.text = items[position]
            // At most one row is checked, and none when selectedPosition is -1.
            holder.binding.actionCheckBox.isChecked = (selectedPosition == position)

            holder.itemView.setOnClickListener {
                // The row's name and index become selectedFilterAction and selectedFilterIndex in
                // selectFilter.
                selectFilter(items[position], position)
            }
        }

        override fun getItemCount(): Int = items.size

        inner class FilterViewHolder(val binding: ItemFilterActionBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Rebuilds the chip list with "All" first and then one chip per action in actionList order, so
     * chip p maps to actionList[p - 1]. It reads actionList, so onCreate must load that before the
     * first call or the lateinit property throws. The highlighted chip comes from filterPosition
     * passed to ChipFilterAdapter, not from the items' selected flags.
     */
    private fun setupFilterList() {
        val actions = ArrayList<Visitor_List.FilterItem>()
        actions.add(Visitor_List.FilterItem("All", true))
        for (i in actionList.indices) {
            actions.add(Visitor_List.FilterItem(actionList[i].action_name, false))
        }
        binding.filterActionRecyclerView.adapter = ChipFilterAdapter(actions, filterPosition)
    }

    /**
     * Shows a fixed success text in the dialog_limit layout over a transparent window background;
     * OK only dismisses it.
     */
    private fun showEmailSentDialog() {
        val dialog = Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_limit)
        val window = dialog.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.tv)!!.setText("Email Sent SuccessFully...")
        val btnOk = dialog.findViewById<Button>(R.id.btnOk)!!
        btnOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Chip adapter for the filter row: the chip at selectedIndex gets the selected background and
     * white text, every other chip the unselected look. A tap paints the tapped chip as selected
     * and hands its label and position to applyFilterFromChip, which replaces this adapter with a
     * new one.
     */
    internal inner class ChipFilterAdapter(
        private var filterItems: ArrayList<Visitor_List.FilterItem>,
        private var selectedIndex: Int
    ) : RecyclerView.Adapter<ChipFilterAdapter.ChipViewHolder>() {

        /**
         * Taken from the parent in onCreateViewHolder, which always runs before onBindViewHolder
         * reads drawables and colors through it.
         */
        private lateinit var context: Context

        inner class ChipViewHolder(val binding: ItemNameBaseBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
            context = parent.context
            /**
             * The cast holds only if inflating item_new_filter_action yields an
             * ItemNameBaseBinding; otherwise it throws ClassCastException.
             */
            val view = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_new_filter_action,
                parent,
                false
            ) as ItemNameBaseBinding
            return ChipViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
            holder.binding.name.text = filterItems[position].label
            // Highlight depends only on selectedIndex given at construction; every chip is redrawn
            // when setupFilterList installs a new adapter.
            if (selectedIndex == position) {
                holder.binding.name.background =
                    context.resources.getDrawable(R.drawable.text_item_selected_bg)
                holder.binding.name.setTextColor(context.resources.getColor(R.color.colorWhite))
            } else {
                holder.binding.name.background =
                    context.resources.getDrawable(R.drawable.text_item_not_selected_bg)
                holder.binding.name.setTextColor(context.resources.getColor(R.color.colorBlack))
            }
            holder.itemView.setOnClickListener {
                for (i in 0 until filterItems.size) {
                    filterItems[i].selected = false
                }
                filterItems[position].selected = false
                holder.binding.name.background =
                    context.resources.getDrawable(R.drawable.text_item_selected_bg)
                holder.binding.name.setTextColor(context.resources.getColor(R.color.colorWhite))
                // The repaint above is short-lived: applyFilterFromChip rebuilds the chips, and
                // the new adapter draws the selection from filterPosition.
                applyFilterFromChip(filterItems[position].label, position)
            }
        }

        override fun getItemCount(): Int {
            return filterItems.size
        }
    }

    /**
     * Stores the chip's label as the action filter and its index as filterPosition, refreshes the
     * list, then rebuilds the chips so the new one is highlighted. filterPosition must be set
     * before setupFilterList, because the new adapter reads it at construction.
     */
    private fun applyFilterFromChip(action: String, position: Int) {
        selectedFilterAction = action
        filterPosition = position
        refreshList()

        setupFilterList()
        // Scrolls to the chip before the chosen one so its left neighbour stays in view; position
        // 3 scrolls to 2, while positions 0 and 1 both scroll to 0.
        binding.filterActionRecyclerView.scrollToPosition(
            if (position != 0) position - 1 else position
        )

    }

    /**
     * Called from FilterAdapter, where i indexes actionList directly. filterPosition is left as it
     * was, so the chip row keeps its own highlight.
     */
    fun selectFilter(data: String, i: Int) {
        selectedFilterIndex = i
        selectedFilterAction = data
        filterPopup?.dismiss()
        refreshList()

    }

    /**
     * Builds filteredVisitors from visitors, keeping each visitor whose name, compnay_name or
     * phone contains the query, ignoring case under the default locale, then hands the result to
     * the adapter. For example, the query "ram" matches the name "Ramesh" or the compnay_name "Ram
     * Traders". Callers pass only queries of three or more characters. A null name throws
     * NullPointerException through !!, while a null compnay_name or phone just fails to match.
     */
    private fun filterVisitors(query: String) {
        filteredVisitors = ArrayList<Visitors_Details_Pojo>()
        for (i in 0 until visitors.size) {
            val visitor = visitors[i]
            val matches = visitor.name!!.lowercase(Locale.getDefault())
                .contains(query.lowercase(Locale.getDefault())) ||
                    (visitor.compnay_name != null && visitor.compnay_name!!.lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault()))) ||
                    (visitor.phone != null && visitor.phone!!.lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault())))

            if (matches) filteredVisitors.add(visitor)
        }
        // Order follows visitors, so search results keep the reversed order.
        adapter.visitors = filteredVisitors
    }

    /**
     * Shows the calendar and time dialog for one visitor. On OK it passes "date time" to
     * updateReminder for that id, together with the string "false", and refreshes the list.
     * dateselected and timeSelected start empty and are written only by the listeners, which fire
     * only when the user changes the calendar or the picker. That is why the OK handler needs its
     * fallback.
     */
    private fun showReminderPicker(visitorId: Long) {
        var dateselected: String? = ""
        var timeSelected: String? = ""
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.layout_dialog_clender)
        val okButton = dialog.findViewById<Button>(R.id.tvOk)!!
        val cancelButton = dialog.findViewById<Button>(R.id.tvCancel)!!
        val calendar = dialog.findViewById<CalendarView>(R.id.calender)!!
        // Days before today cannot be chosen; the minimum sits one second before the current time.
        calendar.setMinDate(System.currentTimeMillis() - 1000)
        val timePicker = dialog.findViewById<TimePicker>(R.id.timePicker)!!
        timePicker.setIs24HourView(true)
        timePicker.setOnTimeChangedListener { picker, hourOfDay, minute ->
            Log.e(
                tag,
                "hourOfDay" + hourOfDay + "minute" + minute
            )
            // Built without padding, so hour 9 and minute 5 give "9:5"; this is passed to
            // DateTimeHelper.convertDate with "HH:mm" as both the input and output pattern.
            val dateStr = "$hourOfDay:$minute"
            timeSelected = DateTimeHelper.convertDate(dateStr, "HH:mm", "HH:mm")
        }

        calendar.setOnDateChangeListener { view, year, month, day ->
            val dateStr = "$year/${month + 1}/$day"
            // The month from CalendarView is 0-based, hence month + 1 above; the string is passed
            // to convertDate with "yyyy/MM/dd" in and "yyyy-MM-dd" out.
            dateselected = DateTimeHelper.convertDate(
                dateStr, "yyyy/MM/dd",
                "yyyy-MM-dd"
            )
        }

        okButton.setOnClickListener {
            // fall back to the current date and time when nothing was picked
            if (dateselected.isNullOrEmpty()) {
                dateselected = DateTimeHelper.currentDate("yyyy-MM-dd")
            }

            if (timeSelected.isNullOrEmpty()) {
                timeSelected = DateTimeHelper.currentDate("HH:mm")
            }

            // Date and time are joined by a single space: the yyyy-MM-dd part first, then HH:mm.
            val routineDateTime = "$dateselected $timeSelected"

            // The DAO call is made directly from the click handler, before refreshList reloads the
            // records.
            database.visitorDao()
                .updateReminder(visitorId, routineDateTime, "false")
            refreshList()
            dialog.dismiss()
        }

        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Reloads from the database and rebuilds the adapter; every filter change, reminder update and
     * onResume flag ends here. Outside home-screen mode it scans getAll() for records whose uid is
     * in reminderIds. In home-screen mode it takes getReminder("true"). Either way a record stays
     * only if selectedFilterAction is "All" or equals its action. Kept records go to
     * visitorEntities and are copied field by field into visitors. visitors is then reversed and
     * shown through a new VisitorListAdapter2 with this activity as action listener.
     */
    private fun refreshList() {
        visitors.clear()
        if (!isHomeScreen) {
            val list = database.visitorDao().getAll()

            Log.e(tag, "Remind Data " + Gson().toJson(list))

            // keep only the visitors whose ids were passed in, filtered by action
            visitorEntities = ArrayList()
            for (i in list.indices) {
                // Every record is checked against every id, so a uid listed twice in reminderIds
                // adds the same record twice, and ids with no matching record are skipped.
                for (j in reminderIds.indices) {
                    if (reminderIds[j] == list[i].uid) {
                        if (selectedFilterAction == "All" || selectedFilterAction == list[i].action) {
                            visitorEntities.add(list[i])
                        }
                    }
                }
            }
        } else {
            val list = database.visitorDao().getReminder("true")

            Log.e(tag, "Remind Data " + Gson().toJson(list))

            visitorEntities = ArrayList()
            for (i in list.indices) {
                if (selectedFilterAction == "All" || selectedFilterAction == list[i].action) {
                    visitorEntities.add(list[i])
                }
            }
        }


        // Each record becomes a Visitors_Details_Pojo; address, exhibition and date-range fields
        // are set to empty strings because the record supplies no value for them.
        for (visitorEntity in visitorEntities) {
            val details = Visitors_Details_Pojo()
            details.id = visitorEntity.id
            details.link = visitorEntity.link
            details.sync = visitorEntity.sync
            details.category = visitorEntity.getCategory()
            details.city = visitorEntity.city
            details.visitor_image_gallery = visitorEntity.visitorImageGallery
            details.visitor_image_back_gallery = visitorEntity.visitorImageBackGallery
            details.state = visitorEntity.state
            details.website = visitorEntity.website
            details.otherPhone = visitorEntity.otherPhone
            details.name = visitorEntity.name
            details.action = visitorEntity.action
            details.monthlyRequirement = visitorEntity.monthlyRequirement
            details.ratingNew = visitorEntity.ratingNew
            details.product = visitorEntity.product
            details.attended = visitorEntity.attended
            details.fullAddress = visitorEntity.fullAddress
            details.region = visitorEntity.region
            details.visitor_image = visitorEntity.visitorImage
            details.visitor_image_back = visitorEntity.visitorImageBack
            details.setEmail(visitorEntity.email)
            details.exhibition_id = visitorEntity.exhibitionId
            details.compnay_name = visitorEntity.companyName
            details.date = visitorEntity.date
            details.designation = visitorEntity.designation
            details.phone = visitorEntity.phoneNumber
            details.rating = visitorEntity.rating
            details.feedback = visitorEntity.feedback
            details.address = ""
            details.exhibition_name = ""
            details.exhibition_image = ""
            details.about = ""
            details.to_date = ""
            details.from_date = ""
            details.remarkAudio = visitorEntity.remarkAudio
            details.remarkAudioGallery = visitorEntity.remarkAudioGallery
            details.otherEmail = visitorEntity.otherEmail
            details.otherPhone1 = visitorEntity.otherPhone1
            details.reminderTime = visitorEntity.reminderTime
            details.eventImage = visitorEntity.eventImage
            details.reminder = visitorEntity.reminder
            visitors.add(details)
        }
        // Only visitors is reversed; visitorEntities, which the export reads, stays in database
        // order.
        java.util.Collections.reverse(visitors)
        Log.e(tag, "isHomeScreen" + isHomeScreen)
        // A new adapter is built on every refresh, which resets the list to the top; onResume
        // restores the position for "visitorEdit".
        adapter = VisitorListAdapter2(
            this,
            "",
            "",
            "",
            null,
            "",
            "",
            "",
            isHomeScreen
        )

        binding.recyclerView.setAdapter(adapter)
        adapter.setActionListener(this)
        // Reapplies a search of three or more characters, the same threshold the TextWatcher uses,
        // so a refresh keeps the current search.
        if (binding.searchField.text.length > 2) {
            filterVisitors(binding.searchField.text.toString())
        } else {
            adapter.visitors = visitors
        }
    }

    /**
     * Sets up the binding, preferences, database and API client, then reads the mode from the
     * intent before the first refreshList. actionList must be loaded before setupFilterList and
     * refreshList. The adapter created by refreshList must exist before the search watcher fires,
     * because afterTextChanged writes to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_remind_visitor_list)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.hide()
        }
        preferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE)
        database = AppDatabase.getAppDatabase(this)
        apiService = ApiClient.getApiService()
        if (intent != null) {
            isHomeScreen = intent.getBooleanExtra("homeScreen", false)
            // On a normal launch "ids" is expected to hold a JSON array of integers, such as
            // "[3,7]", which is parsed into reminderIds through ReminderIdsTypeToken.
            val type = ReminderIdsTypeToken().type
            if (!isHomeScreen)
                reminderIds = Gson().fromJson(intent.getStringExtra("ids"), type)
            else {
                binding.productNameText.text = "Followup Reminder"
            }
        }

        binding.backImage.setOnClickListener { finish() }
        actionList = database.actionDao().getAll()

        setupFilterList()
        refreshList()

        actionList = database.actionDao().getAll()

        binding.filterImage.setOnClickListener { showFilterPopup() }

        binding.exportLayout.setOnClickListener {
            // Export is refused when visitors is empty, which happens when the action filter
            // leaves no record; the search text plays no part in this check.
            if (visitors.size != 0) {
                // On API 29 and above no permission is checked; below it, a missing permission
                // triggers a request, and this tap does not start the export.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasWritePermission()) {
                    ExportTask(false).execute()
                } else {
                    requestStoragePermission()
                }
            } else {
                Toast.makeText(applicationContext, "No any Visitor", Toast.LENGTH_SHORT).show()
            }
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Under three characters the full list is restored; from three on, each edit rebuilds
            // filteredVisitors from visitors.
            override fun afterTextChanged(editable: Editable) {
                if (editable.length > 2) {
                    filterVisitors(editable.toString())
                } else {
                    adapter.visitors = visitors
                }
            }
        })
    }

    /**
     * Reacts to two flags in SharedPreferences. Each flag is reset with commit before the refresh,
     * so one set flag causes one reload. "visitorEdit" also scrolls to the stored "pos", because
     * refreshList installs a new adapter that starts at the top.
     */
    override fun onResume() {
        if (preferences.getBoolean("visitorUpdate", false)) {
            preferences.edit().putBoolean("visitorUpdate", false).commit()
            refreshList()
        }
        if (preferences.getBoolean("visitorEdit", false)) {
            preferences.edit().putBoolean("visitorEdit", false).commit()
            Log.e("VISITOR_LIST", "Scroll Pos" + preferences.getInt("pos", 0))
            refreshList()
            binding.recyclerView.scrollToPosition(preferences.getInt("pos", 0))
        }
        super.onResume()
    }

    /**
     * A null visitor is ignored; the id is widened to Long for the DAO update.
     */
    override fun onCalendarClicked(visitor: Visitors_Details_Pojo?, position: Int) {
        visitor?.let { showReminderPicker(it.id.toLong()) }
    }

    /**
     * Sends the visitor id and the stored "cust_id" to sendMail as text/plain parts, with the
     * progress bar shown until a callback arrives. Without a network nothing happens and no
     * message is shown. A null visitorId is sent as the text "null", since String.valueOf on a
     * null object returns that.
     */
    override fun onSendMailClicked(visitorId: String?) {
        if (isNetworkAvailable()) {
            val id = RequestBody.create("text/plain".toMediaTypeOrNull(), java.lang.String.valueOf(visitorId))
            val custId = RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                java.lang.String.valueOf(preferences.getString("cust_id", ""))
            )
            binding.progressBar.visibility = View.VISIBLE
            apiService.sendMail(id, custId)
                .enqueue(object : Callback<BaseResponse> {
                    // Retrofit calls onResponse for any HTTP reply, including error codes, so the
                    // success dialog is shown only when the reply's status says the mail was taken.
                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        Log.e("VISITOR_LIST", "onResponse$response")
                        Log.e("VISITOR_LIST", "onResponse body" + Gson().toJson(response.body()))
                        // Both callbacks hide the bar, so it never stays up after the call
                        // completes.
                        binding.progressBar.visibility = View.GONE
                        if (response.isSuccessful && response.body()?.isStatus == true) {
                            showEmailSentDialog()
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        Log.e("VISITOR_LIST", "onFailure" + t.message)
                        binding.progressBar.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Opens a WhatsApp chat with the visitor's number prefixed by +91 when the standard or
     * business app is installed. If "whatsapp_data" is saved, its message is added as URL text. If
     * a "whatsapp_stole" image Uri is also saved and "stall_switch" is on (default on), the chat
     * opens without text and shareToWhatsapp sends the image and message three seconds later. That
     * path returns early. With neither app installed, the market page of the standard app opens.
     */
    override fun onWhatsappClicked(visitor: Visitors_Details_Pojo?, position: Int) {
        val installed = isPackageInstalled("com.whatsapp")
        val installedBusiness = isPackageInstalled("com.whatsapp.w4b")
        if (installed || installedBusiness) {
            if (preferences.getString("whatsapp_data", null) != null) {
                val type: Type =
                    WhatsappDataTypeToken().type
                val data: WhatsappActivity.MainData =
                    Gson().fromJson(preferences.getString("whatsapp_data", null), type)
                Log.e("VISITOR_LIST", "data" + Gson().toJson(data))
                // visitor is dereferenced with !! here and in the other installed branch, so a
                // null visitor throws NullPointerException once either app is found.
                Log.e("VISITOR_LIST", "phone num" + visitor!!.phone)
                var url = "whatsapp://send?phone=+91" + visitor.phone
                if (data.message != null) {
                    if (data.message!!.length != 0) {
                        // A raw "&" would start a new query parameter in the URL, so it is
                        // replaced by "And". The text is then encoded for the URL.
                        if (data.message!!.contains("&"))
                            data.message = data.message!!.replace("&", "And")
                        // "Tea & snacks" becomes "Tea And snacks" and is encoded as
                        // Tea%20And%20snacks; only the freshly parsed object changes, so the saved
                        // preference keeps its "&".
                        url =
                            "whatsapp://send?phone=+91" + visitor.phone + "&text=" + Uri.encode(data.message)
                    }
                }
                if (preferences.getString("whatsapp_stole", null) != null) {
                    if (preferences.getString("whatsapp_stole", null)!!.length > 0 && preferences.getBoolean(
                            "stall_switch",
                            true
                        )
                    ) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("whatsapp://send?phone=+91" + visitor.phone + "&text=")
                            )
                        )
                        // Handler() binds to the current thread's looper, here the main thread, so
                        // the share runs on the UI thread after 3000 ms.
                        Handler().postDelayed({
                            val imageToSend =
                                Uri.parse(preferences.getString("whatsapp_stole", null))
                            shareToWhatsapp(
                                imageToSend,
                                visitor.phone!!,
                                data.message ?: ""
                            )
                        }, 3000)
                        return
                    }
                }
                // Reached when no stall image is used: opens the chat with the message text if one
                // was set, otherwise with the bare number.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
            } else {
                Log.e("VISITOR_LIST", "phone num" + visitor!!.phone)
                val url = "whatsapp://send?phone=+91" + visitor.phone
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
            }
        } else {
            val uri =
                Uri.parse("market://details?id=com.whatsapp")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Presence is decided only by whether NameNotFoundException is thrown; the GET_ACTIVITIES flag
     * affects only which details come back.
     */
    private fun isPackageInstalled(packagename: String): Boolean {
        val pm: PackageManager = getPackageManager()
        return try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Sends the image Uri and message with ACTION_SEND directly to a WhatsApp package, addressed
     * through the "jid" extra built from the phone. The standard app is used when both are
     * installed; the business branch differs only in setPackage. Any exception, such as no
     * activity to handle the intent, is logged and dropped.
     */
    private fun shareToWhatsapp(image: Uri, phone: String, message: String) {
        val installed = isPackageInstalled("com.whatsapp")
        val installedBusiness = isPackageInstalled("com.whatsapp.w4b")
        if (installed) {
            try {
                var phone = phone
                // trim leading and trailing whitespace and control characters
                var start = 0
                var end = phone.length - 1
                var startFound = false
                while (start <= end) {
                    val startChar = phone[if (!startFound) start else end].toInt()
                    val startSpace = startChar <= 32
                    if (!startFound) {
                        if (!startSpace) {
                            startFound = true
                        } else {
                            start++
                        }
                    } else {
                        if (!startSpace) {
                            break
                        }
                        end--
                    }
                }
                // Trace for " 12 ": start stops at 1 and end at 2, giving "12" and then "9112"; an
                // empty or all-blank phone leaves just "91".
                phone = "91" + phone.subSequence(start, end + 1).toString()
                Log.e(tag, "phone share$phone url $image")
                val share = Intent(Intent.ACTION_SEND)
                share.putExtra(Intent.EXTRA_STREAM, image)
                share.putExtra(Intent.EXTRA_TEXT, message)
                share.type = "*/*"
                share.putExtra(Intent.EXTRA_SUBJECT, "Share")
                share.putExtra("jid", "$phone@s.whatsapp.net")
                share.setPackage("com.whatsapp")
                startActivity(share)
            } catch (e: Exception) {
                Log.e(tag, "Exception occurred sharing file " + e.message)
            }
        } else if (installedBusiness) {
            try {
                var phone = phone
                // trim leading and trailing whitespace and control characters
                var start = 0
                var end = phone.length - 1
                var startFound = false
                while (start <= end) {
                    val startChar = phone[if (!startFound) start else end].toInt()
                    val startSpace = startChar <= 32
                    if (!startFound) {
                        if (!startSpace) {
                            startFound = true
                        } else {
                            start++
                        }
                    } else {
                        if (!startSpace) {
                            break
                        }
                        end--
                    }
                }
                // Same trimming and prefixing as in the standard-app branch.
                phone = "91" + phone.subSequence(start, end + 1).toString()
                Log.e(tag, "phone share$phone url $image")
                val share = Intent(Intent.ACTION_SEND)
                share.putExtra(Intent.EXTRA_STREAM, image)
                share.putExtra(Intent.EXTRA_TEXT, message)
                share.type = "*/*"
                share.putExtra(Intent.EXTRA_SUBJECT, "Share")
                share.putExtra("jid", "$phone@s.whatsapp.net")
                share.setPackage("com.whatsapp.w4b")
                startActivity(share)
            } catch (e: Exception) {
                Log.e(tag, "Exception occurred sharing file " + e.message)
            }
        } else {
            // Neither app is installed, so the market page of the standard app opens instead.
            val uri =
                Uri.parse("market://details?id=com.whatsapp")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Opens the dialer with the visitor's phone when CALL_PHONE is granted, which below API 23
     * hasPermissions always reports. Otherwise, from API 23 it requests the permission with
     * request code 2 and returns without dialing, so the user has to tap again after granting.
     */
    override fun onCallClicked(visitor: Visitors_Details_Pojo?, position: Int) {
        if (hasPermissions(applicationContext, arrayOf(Manifest.permission.CALL_PHONE))) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + visitor!!.phone)
            startActivity(intent)
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(
                    arrayOf(Manifest.permission.CALL_PHONE),
                    2
                )
            }
        }
    }

    /**
     * Returns true below API 23 or when context or permissions is null; otherwise returns false at
     * the first permission not granted, and true for an empty array.
     */
    fun hasPermissions(context: Context?, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Requires a network that is both available and connected; a null activeNetworkInfo means
        // there is no default network.
        if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isAvailable && connectivityManager.activeNetworkInfo!!.isConnected) {
            return true
        }
        Log.v("VISITOR_LIST", "Internet Connection Not Present")
        return false
    }

    fun requestStoragePermission() {
        // When a rationale is due, the toast is shown before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG)
                .show()
        }
        // Request code 121 is delivered to the activity's permission result callback; the export
        // does not start from here.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            121
        )
    }

    /**
     * Used only below API 29 to decide whether the export can start at once.
     */
    private fun hasWritePermission(): Boolean {
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return permission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Writes visitorEntities to a CSV file in the background while a progress dialog is shown,
     * then shares the file on success. onCreate builds it with isDownload false, which selects the
     * "Exporting" text and the share path. StaticFieldLeak is the lint warning for an AsyncTask
     * that holds its activity, as this inner class does.
     */
    @SuppressLint("StaticFieldLeak")
    internal inner class ExportTask(private val isDownload: Boolean) :
        AsyncTask<String?, Void?, Boolean>() {
        private val progressDialog: ProgressDialog = ProgressDialog(this@RemindVisitorActivity)
        override fun onPreExecute() {
            progressDialog.setMessage(if (isDownload) "Downloading..." else "Exporting database...")
            progressDialog.show()
        }

        override fun doInBackground(vararg strings: String?): Boolean {
            val currentDBPath =
                this@RemindVisitorActivity.getApplicationContext().getDatabasePath("Application.db")
            // Output goes to a folder named after app_name inside the app's private files
            // directory; the mkdirs result is not checked, and a failure shows up as an
            // IOException from FileWriter.
            val dir = File(
                filesDir,
                this@RemindVisitorActivity.getResources().getString(R.string.app_name)
            )
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val simpleDateFormat = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())
            val date = simpleDateFormat.format(Date())
            // One file per day, named Remind_ plus the yyyy_MM_dd date and ".csv"; a second export
            // on the same day overwrites it, because FileWriter truncates.
            exportFile = File(dir, "$fileNamePrefix" + "_" + date + ".csv")
            return try {
                val csvWrite = CsvWriter(FileWriter(exportFile))
                // The first line holds only the activity title, before the header row.
                var arrStr: Array<String?> = arrayOf(this@RemindVisitorActivity.getTitle().toString())
                csvWrite.writeLine(arrStr)
                // "drive_enable" adds the link_front and link_back columns, giving 23 columns
                // instead of 21; in each branch the header and row arrays must keep the same
                // length and order.
                if (preferences.getBoolean("drive_enable", false)) {
                    val arrSrt1 = arrayOf<String>(
                        "Sr. No.",
                        "Date",
                        "Company",
                        "State",
                        "City",
                        "Address",
                        "Website",
                        "Name",
                        "Designation",
                        "Phone",
                        "Other Phone",
                        "Other Phone Second",
                        "Email",
                        " Other Email",
                        "Category",
                        "Product Of Interest",
                        "Remarks",
                        "Action To be Taker",
                        "Attended By",
                        "link_front",
                        "link_back",
                        "Monthly Requirement",
                        "Priority"
                    )
                    csvWrite.writeLine(arrSrt1)
                    // Serial numbers start at 1 and follow visitorEntities, which is database
                    // order, not the reversed on-screen order.
                    var i = 1
                    for (details in visitorEntities) {
                        var product: String? = ""
                        // Commas in the product text become dashes, so "Pens,Ink" becomes
                        // "Pens-Ink"; a null or empty product passes through unchanged, and
                        // CsvWriter writes null as an empty unquoted field.
                        product = if (details.getProduct() != null && details.getProduct()!!.length != 0) {
                            if (details.getProduct()!!.contains(",")) details.getProduct()!!
                                .replace(
                                    ",",
                                    "-"
                                ) else details.getProduct()!!
                        } else {
                            details.getProduct()
                        }
                        arrStr = arrayOf(
                            i.toString() + "",
                            details.getDate(),
                            details.getCompanyName(),
                            details.getState(),
                            details.getCity(),
                            details.getAddress(),
                            details.getWebsite(),
                            details.getName(),
                            details.getDesignation(),
                            details.getPhoneNumber(),
                            details.getOtherPhone(),
                            details.getOtherPhone1(),
                            details.getEmail(),
                            details.getOtherEmail(),
                            details.getCategory(),
                            product,
                            details.getFeedback(),
                            details.getAction(),
                            details.getAttended(),
                            details.getLinkFront(),
                            details.getLinkBack(),
                            details.monthlyRequirement,
                            details.ratingNew
                        )
                        csvWrite.writeLine(arrStr)
                        i++
                    }
                } else {
                    // The same columns as above, without the two link fields.
                    arrStr = arrayOf(
                        "Sr. No.", "Date", "Company", "State", "City", "Address", "Website", "Name",
                        "Designation", "Phone", "Other Phone", "Other Phone Second", "Email", " Other Email",
                        "Category", "Product Of Interest", "Remarks", "Action To be Taker", "Attended By",
                        "Monthly Requirement", "Priority"
                    )
                    csvWrite.writeLine(arrStr)
                    var i = 1
                    for (details in visitorEntities) {
                        var product: String? = ""
                        product = if (details.getProduct() != null && details.getProduct()!!.length != 0) {
                            if (details.getProduct()!!.contains(",")) details.getProduct()!!
                                .replace(
                                    ",",
                                    "-"
                                ) else details.getProduct()!!
                        } else {
                            details.getProduct()
                        }
                        arrStr = arrayOf(
                            i.toString() + "",
                            details.getDate(),
                            details.getCompanyName(),
                            details.getState(),
                            details.getCity(),
                            details.getAddress(),
                            details.getWebsite(),
                            details.getName(),
                            details.getDesignation(),
                            details.getPhoneNumber(),
                            details.getOtherPhone(),
                            details.getOtherPhone1(),
                            details.getEmail(),
                            details.getOtherEmail(),
                            details.getCategory(),
                            product,
                            details.getFeedback(),
                            details.getAction(),
                            details.getAttended(),
                            details.monthlyRequirement,
                            details.ratingNew
                        )
                        csvWrite.writeLine(arrStr)
                        i++
                    }
                }
                // close throws IOException if the PrintWriter recorded an error, so a failed write
                // also ends as false; only SQLException and IOException are turned into false, and
                // any other exception escapes doInBackground.
                csvWrite.close()
                true
            } catch (sqlEx: SQLException) {
                false
            } catch (e: IOException) {
                false
            }
        }

        /**
         * On success without download, shows "Export succeed" and opens the share intent,
         * returning before the generic toast. In every other case it shows msg: the failure text,
         * or for a download the file path.
         */
        override fun onPostExecute(succeed: Boolean?) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            var msg = if (isDownload) "Failed To Download" else "Export failed"
            if (succeed == true) {
                msg = if (isDownload) "Download succeed " + exportFile?.absolutePath else "Export succeed"

                if (!isDownload) {
                    Toast.makeText(
                        this@RemindVisitorActivity.getApplicationContext(),
                        "Export succeed",
                        Toast.LENGTH_SHORT
                    ).show()
                    // exportFile is assigned before writing starts, so it is non-null whenever the
                    // task reports success.
                    shareFile(exportFile!!)
                    return
                }
            }
            Toast.makeText(this@RemindVisitorActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT)
                .show()
        }
    }

    internal class CsvWriter @JvmOverloads constructor(
        writer: Writer?,
        private val separator: Char = DEFAULT_SEPARATOR,
        private val quoteChar: Char = DEFAULT_QUOTE_CHARACTER,
        private val escapeChar: Char = DEFAULT_ESCAPE_CHARACTER,
        private val lineEnd: String = DEFAULT_LINE_END
    ) {
        /**
         * PrintWriter never throws IOException on write; errors are visible only through
         * checkError, which close reads.
         */
        private val writer: PrintWriter
        /**
         * Joins elements with the separator. Each non-null element is wrapped in quoteChar, and
         * any quote or escape character inside it is preceded by escapeChar. A null element
         * becomes an empty field without quotes. With the defaults, He said "hi" is written as "He
         * said ""hi""". A null array yields an empty buffer, so writeLine emits only the line end.
         */
        private fun processLine(nextLine: Array<out String?>?): StringBuffer {
            val sb = StringBuffer()
            var i = 0
            nextLine?.let {
                for (element:String? in it) {
                    if (i != 0) {
                        sb.append(separator)
                    }
                    element?.let {
                        // The NUL character turns quoting off, and NUL as escapeChar likewise
                        // turns escaping off below.
                        if (quoteChar != NO_QUOTE_CHARACTER) sb.append(quoteChar)
                        for (j in element.indices) {
                            val nextChar = element[j]
                            // With the defaults quoteChar and escapeChar are both '"', so both
                            // branches double the quote; they differ only when the two characters
                            // are set apart.
                            if (escapeChar != NO_ESCAPE_CHARACTER && nextChar == quoteChar) {
                                sb.append(escapeChar).append(nextChar)
                            } else if (escapeChar != NO_ESCAPE_CHARACTER && nextChar == escapeChar) {
                                sb.append(escapeChar).append(nextChar)
                            } else {
                                sb.append(nextChar)
                            }
                        }
                        if (quoteChar != NO_QUOTE_CHARACTER) sb.append(quoteChar)
                    }
                    i++
                }
            }
            return sb
        }

        /**
         * Writes the next line to the file.
         *
         * @param nextLine
         * a string array with each comma-separated element as a separate entry.
         */
        fun writeLine(nextLine: Array<out String?>) {
            // The whole line is built in memory and written with one call.
            val sb = processLine(nextLine)
            sb.append(lineEnd)
            writer.write(sb.toString())
        }

        /**
         * Close the underlying stream writer flushing any buffered content.
         */
        fun close() {
            // checkError runs after flush and before close so that errors from pending output are
            // counted; the stream is closed even when an error is found.
            writer.flush()
            val failed = writer.checkError()
            writer.close()
            if (failed) {
                throw IOException("CSV write failed")
            }
        }

        /**
         * Defaults for the constructor; the NUL constants mark quoting or escaping as switched
         * off.
         */
        companion object {
            const val DEFAULT_SEPARATOR = ','
            const val DEFAULT_QUOTE_CHARACTER = '"'
            const val DEFAULT_ESCAPE_CHARACTER = '"'
            const val DEFAULT_LINE_END = "\n"
            private const val NO_QUOTE_CHARACTER = '\u0000'
            private const val NO_ESCAPE_CHARACTER = '\u0000'
        }
        /**
         * Constructor with supplied separator, quote char, escape char and line end.
         *
         * @param writer
         * writer the writer to an underlying CSV source.
         * @param separator
         * the delimiter to use for separating entries
         * @param quoteChar
         * the character to use for quoted elements
         * @param escapeChar
         * the character to use for escaping quotechars or escapechars
         * @param lineEnd
         * the line feed terminator to use
         */
        /**
         * Constructor with default line feed.
         *
         * @param writer
         * writer the writer to an underlying CSV source.
         * @param separator
         * the delimiter to use for separating entries
         * @param quoteChar
         * the character to use for quoted elements
         * @param escapeChar
         * the character to use for escaping quotechars or escapechars
         */
        /**
         * Constructor with default separator and default quote char.
         *
         * @param writer
         * the writer to an underlying CSV source.
         */
        init {
            // All output goes through this PrintWriter, which also closes the passed writer when
            // close is called.
            this.writer = PrintWriter(writer)
        }
    }
}
