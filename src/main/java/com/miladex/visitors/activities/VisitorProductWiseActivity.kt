/*
 * Shows the visitors of one exhibition who listed a given product, lets the user narrow them by
 * action or by search text, and exports them to CSV or contacts a visitor by phone, messaging app
 * or server-sent email. onCreate reads the exhibition id and product name from the intent and
 * loads the exhibition row and the action list from the local database. It then calls
 * loadVisitors, which is the single rebuild path: it picks matching rows into visitorRecords, maps
 * them into display objects in visitors and installs a fresh list adapter. The chip row and the
 * filter popup both only set selectedFilter and call loadVisitors again, while search text narrows
 * the adapter's list without touching visitors. Export runs CsvExportTask over visitorRecords and
 * hands the written file to shareFile.
 */
package com.miladex.visitors.activities

import android.Manifest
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
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.miladex.visitors.Database.AppDatabase
import com.miladex.visitors.Database.SessionData
import com.miladex.visitors.Database.VisitorRecord
import com.miladex.visitors.Pojo.ActionModel
import com.miladex.visitors.Pojo.BaseResponse
import com.miladex.visitors.Pojo.Visitors_Details_Pojo
import com.miladex.visitors.R
import com.miladex.visitors.adapters.VisitorListAdapter2
import com.miladex.visitors.api.ApiClient
import com.miladex.visitors.api.ApiService
import com.miladex.visitors.databinding.ProductListBinding2
import com.miladex.visitors.databinding.CheckListBinding
import com.miladex.visitors.databinding.ItemFilterActionBinding
import com.miladex.visitors.databinding.ItemNameBaseBinding

import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing VisitorListAdapter2.VisitorActionListener lets row taps in the list reach
 * onWhatsappClicked, onCallClicked, onSendMailClicked and onCalendarClicked; loadVisitors
 * registers this activity as the listener on every new adapter.
 */
class VisitorProductWiseActivity : AppCompatActivity(),
    VisitorListAdapter2.VisitorActionListener {
    lateinit var binding: ProductListBinding2
    /**
     * Set from the "exb_id" extra and parsed with toLong in onCreate and loadVisitors, so it must
     * hold a number.
     */
    lateinit var exbId: String
    /**
     * Set from the "productName" extra; it is shown as the screen title, compared for exact
     * equality with each comma-separated entry of a record's product, and used as the start of the
     * export file name.
     */
    lateinit var productName: String
    /**
     * Display objects rebuilt by every loadVisitors call, in the reverse of the order kept in
     * visitorRecords. The search watcher and the export button read this list.
     */
    val visitors = ArrayList<Visitors_Details_Pojo>()
    /**
     * Raw database rows kept by the last loadVisitors call, in the order the DAO returned them.
     * Export writes these rows, so the CSV follows the current action filter but ignores search
     * text.
     */
    var visitorRecords = ArrayList<VisitorRecord>()
        private set
    private var filteredVisitors = ArrayList<Visitors_Details_Pojo>()

    lateinit var apiService: ApiService
    lateinit var database: AppDatabase
    lateinit var prefs: SharedPreferences
    lateinit var adapter: VisitorListAdapter2

    var outputFile: File? = null

    /**
     * Action rows from the database; they supply the labels for both the chip row and the popup,
     * so they must be loaded before setupFilterList or showFilterPopup runs.
     */
    private lateinit var actions: List<ActionModel>

    /**
     * Either "All" or an action name; loadVisitors keeps a record only when this is "All" or
     * equals the record's action exactly.
     */
    private var selectedFilter: String = "All"
    private var selectedActionIndex = -1  // -1 means "All"
    /**
     * Position in the chip row, where 0 is the "All" chip and position p above 0 stands for
     * actions[p - 1]. Only applyFilter sets it.
     */
    private var selectedFilterIndex = 0
    /**
     * Exhibition row for exbId; loadVisitors copies its name, image, address, dates and about text
     * into every display object and into the adapter.
     */
    lateinit var exbData: SessionData


    /**
     * Kept so that a tap on a popup row or on its "All" row can dismiss the popup it came from.
     */
    private var filterPopup: PopupWindow? = null


    /**
     * Shown only after the server confirms a mail in onSendMailClicked; the OK button just
     * dismisses it.
     */
    private fun showEmailSentDialog() {
        val dialog =
            Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_limit)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                findViewById<TextView>(R.id.tv)!!.text = "Email Sent SuccessFully..."
                findViewById<Button>(R.id.btnOk)!!.setOnClickListener { dismiss() }
            }
        dialog.show()
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * turned into false.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    /**
     * Counts as connected only when there is an active network that is both available and
     * connected; a null active network gives false before the later calls run.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isAvailable && cm
            .activeNetworkInfo!!.isConnected
    }

    /**
     * Only the write permission is checked; onCreate skips this check entirely on Android Q and
     * later.
     */
    private fun hasStoragePermission(): Boolean {
        val writePermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return writePermission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Case-insensitive substring match on name, company or phone, using the default locale for
     * lowercasing. For example, the query "TOO" matches a visitor from company "Acme Tools". A
     * null company or phone is simply skipped, while the name is lowercased without a null check.
     */
    private fun filterVisitors(query: String) {
        val filteredList = ArrayList<Visitors_Details_Pojo>()
        val lowerCaseQuery = query.lowercase(Locale.getDefault())

        for (item in visitors) {
            if (item.name.lowercase(Locale.getDefault()).contains(lowerCaseQuery) ||
                (item.compnay_name != null && item.compnay_name.lowercase(Locale.getDefault())
                    .contains(lowerCaseQuery)) ||
                (item.phone != null && item.phone.lowercase(Locale.getDefault())
                    .contains(lowerCaseQuery))
            ) {
                filteredList.add(item)
            }
        }
        filteredVisitors = filteredList
        // Only the adapter gets the narrowed list; visitors stays whole, so a shorter query can
        // restore the full list from it.
        adapter.setVisitors(filteredList)
    }

    /**
     * Called by a chip tap. It reloads the list with the new action, rebuilds the chip adapter so
     * the highlight moves, and scrolls one chip before the chosen one so its left neighbour stays
     * visible. For example, position 3 scrolls to 2, and position 0 scrolls to 0.
     */
    private fun applyFilter(actionName: String, position: Int) {
        selectedFilter = actionName
        selectedFilterIndex = position
        loadVisitors()
        setupFilterList()
        if (position != 0) {
            binding.rcvFilterAction.scrollToPosition(position - 1)
        } else {
            binding.rcvFilterAction.scrollToPosition(position)
        }

    }

    // Method to populate actions into the RecyclerView
    private fun setupFilterList() {
        // "All" is always at position 0 and the actions follow in database order, which is why a
        // chip position p above 0 maps to actions[p - 1]. The highlight comes from
        // selectedFilterIndex passed to the adapter, not from the flag stored in each item.
        val list = ArrayList<Visitor_List.FilterItem>()
        list.add(
            Visitor_List.FilterItem("All", true)
        )
        for (i in 0 until actions.size) {
            list.add(
                Visitor_List.FilterItem(
                    actions[i].action_name,
                    false
                )
            )
        }

        // A new adapter is made each time, since its selected position is fixed when it is
        // constructed.
        binding.rcvFilterAction.apply {
            adapter = FilterAdapter(list, selectedFilterIndex)
        }
    }

    /**
     * Adapter for the horizontal chip row. It paints the chip at selectedPosition as selected and
     * every other chip as unselected, and a tap calls applyFilter, which replaces this adapter
     * with a new one.
     */
    inner class FilterAdapter(
        private var items: ArrayList<Visitor_List.FilterItem>?,
        private var selectedPosition: Int
    ) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
        /**
         * Captured in onCreateViewHolder; onBindViewHolder dereferences it with !!, which relies
         * on RecyclerView creating a holder before binding it.
         */
        private var context: Context? = null

        override fun getItemCount(): Int {
            // A null list is treated as an empty row.
            if (items == null)
                return 0
            else
                return items!!.size
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            var selectedColor: Int
            holder.binding.name.text = items!!.get(position).label
            // Selected chips get the selected background and white text, and all others the plain
            // background and black text, so a recycled view never keeps a stale look.
            if (selectedPosition == position) {
                holder.binding.name.background =
                    context!!.resources.getDrawable(R.drawable.text_item_selected_bg)
                selectedColor = context!!.resources.getColor(R.color.colorWhite)
            } else {
                holder.binding.name.background =
                    context!!.resources.getDrawable(R.drawable.text_item_not_selected_bg)
                selectedColor = context!!.resources.getColor(R.color.colorBlack)
            }
            holder.binding.name.setTextColor(selectedColor)


            // The tapped chip is painted as selected at once. applyFilter then installs a new
            // adapter whose selected position is this one, so the highlight survives the rebind.
            holder.itemView.setOnClickListener {
                for (item in items!!) {
                    item.selected = false
                }
                items!!.get(position).selected = false
                holder.binding.name.background =
                    context!!.resources.getDrawable(R.drawable.text_item_selected_bg)
                holder.binding.name.setTextColor(context!!.resources.getColor(R.color.colorWhite))
                applyFilter(items!!.get(position).label, position)
            }
        }


        /**
         * Inflates item_new_filter_action through data binding into an ItemNameBaseBinding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): FilterViewHolder {
            context = parent.context
            val layout_binding: ItemNameBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_new_filter_action,
                parent,
                false
            )
            return FilterViewHolder(layout_binding)
        }


        inner class FilterViewHolder(val binding: ItemNameBaseBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Adapter for the action list inside the filter popup. Positions index actions directly, with
     * no "All" offset, because the popup has its own separate "All" row.
     */
    inner class ActionNameAdapter(
        private val items: ArrayList<String>,
        private val selectedIndex: Int
    ) : RecyclerView.Adapter<ActionNameAdapter.ActionNameViewHolder>() {
        inner class ActionNameViewHolder(val binding: ItemFilterActionBinding) :
            RecyclerView.ViewHolder(binding.root)


        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ActionNameViewHolder, position: Int) {
            holder.binding.actionText.text = items[position]
            // Only the row whose position equals selectedIndex is checked; with -1 ("All") none
            // is.
            holder.binding.actionCheckBox.isChecked = (selectedIndex == position)

            // A row tap passes both the action name and its index to selectAction, which stores
            // them and dismisses the popup.
            holder.itemView.setOnClickListener {
                selectAction(items[position], position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ActionNameViewHolder {
            val itemBinding: ItemFilterActionBinding = ItemFilterActionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ActionNameViewHolder(itemBinding)
        }
    }


    /**
     * A new popup is built on every tap of the filter icon. It is 400 px wide with a wrapped
     * height and is anchored under imgFilter, shifted by the given x and y pixel offsets.
     */
    private fun showFilterPopup() {
        val inflater = LayoutInflater.from(this)
        val itemBinding: CheckListBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_filter_action,
            null,
            false
        )
        filterPopup = PopupWindow(itemBinding.root, 400, WindowManager.LayoutParams.WRAP_CONTENT)

        // The "All" checkbox is ticked only when no popup action is chosen.
        itemBinding.chAction.isChecked = selectedActionIndex == -1

        val actionNames = ArrayList<String>()
        for (i in actions.indices) {
            actionNames.add(actions[i].action_name)
        }
        val cardAdapter = ActionNameAdapter(actionNames, selectedActionIndex)
        itemBinding.rvList.adapter = cardAdapter

        // The "All" row clears the popup choice and the action filter and then reloads.
        // selectedFilterIndex is not changed.
        itemBinding.llAll.setOnClickListener {
            selectedActionIndex = -1
            selectedFilter = "All"
            filterPopup?.dismiss()
            loadVisitors()
        }

        // Focusability is set before showAsDropDown, because a change made while the popup is
        // already showing only applies on the next show or update.
        filterPopup?.isFocusable = true

        filterPopup?.showAsDropDown(binding.imgFilter, -350, 20, Gravity.BOTTOM)
    }

    /**
     * Called from popup rows; it records the choice, closes the popup and rebuilds the list with
     * the new filter.
     */
    fun selectAction(actionName: String, index: Int) {
        selectedActionIndex = index
        selectedFilter = actionName
        filterPopup?.dismiss()
        loadVisitors()
    }


    /**
     * The order matters here: prefs, the database and the API client are set up first, then the
     * intent extras are read. exbData and actions are loaded before setupFilterList and
     * loadVisitors, which both read them. loadVisitors creates the adapter that the search watcher
     * later uses.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_visitor_product_wise)
        supportActionBar?.hide()

        prefs = getSharedPreferences("miladex_visitors", MODE_PRIVATE)
        database = AppDatabase.getAppDatabase(this)
        apiService = ApiClient.getApiService()

        if (intent != null) {
            exbId = intent.getStringExtra("exb_id").toString()
            productName = intent.getStringExtra("productName").toString()
        }

        binding.imgBackButton.setOnClickListener {
            finish()
        }
        binding.tvProductName.text = productName
        var exhibitionDao = database.exhibitionDao()
        exbData = exhibitionDao.getEXB(exbId.toLong())
        actions = database.actionDao().getAll()
        setupFilterList()
        loadVisitors()

        // Searching starts at three characters: "ab" shows the full list and "abc" filters it.
        // Deleting back to two characters restores visitors.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable) {
                if (p0.length > 2) {
                    filterVisitors(p0.toString())
                } else {
                    adapter.setVisitors(visitors)
                }
            }
        })

        actions = database.actionDao().getAll()
        binding.imgFilter.setOnClickListener {
            showFilterPopup()
        }

        // Export needs at least one visitor on screen. Before Q it also needs the write
        // permission, and if that is missing the permission is requested instead of exporting. The
        // task runs in share mode (download = false).
        binding.fbExport.setOnClickListener {
            if (visitors.size != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasStoragePermission()) {
                    CsvExportTask(false).execute()
                } else {
                    requestStoragePermission()
                }
            } else {
                Toast.makeText(applicationContext, "No any Visitor", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * The "visitorUpdate" and "visitorEdit" flags in prefs each trigger a reload. Each flag is
     * cleared with commit before the reload, so one setting causes one reload. If both are set,
     * the list is rebuilt twice.
     */
    override fun onResume() {
        if (prefs.getBoolean("visitorUpdate", false)) {
            prefs.edit().putBoolean("visitorUpdate", false).commit()
            loadVisitors()
        }

        if (prefs.getBoolean("visitorEdit", false)) {
            prefs.edit().putBoolean("visitorEdit", false).commit()
            Log.e("VISITOR_LIST", "Scroll Pos" + prefs.getInt("pos", 0))
            // After an edit, the list scrolls back to the position stored under "pos", which
            // defaults to 0.
            loadVisitors()
            binding.rcv.scrollToPosition(prefs.getInt("pos", 0))
        }
        super.onResume()
    }

    /**
     * Rebuilds everything from the database. For example, with productName "Valves", a record
     * whose product is "Pumps,Valves" is kept under "All" but dropped when the filter is "Demo"
     * and its action is "Call". The split on "," does not trim, so the entry " Valves" in "Pumps,
     * Valves" does not match. A product listed twice adds the record twice.
     */
    fun loadVisitors() {
        visitors.clear()
        val exhibitionVisitors = database.visitorDao().getVisitorsByExhibition(exbId.toLong())
        visitorRecords = ArrayList()
        // Keep the visitors interested in this product that match the selected action
        for (i in 0 until exhibitionVisitors.size) {
            if (exhibitionVisitors[i].product != null && !exhibitionVisitors[i].product.isNullOrEmpty()) {
                val products = exhibitionVisitors[i].product.split(",")
                for (j in 0 until products.size) {
                    if (products[j] == productName && (selectedFilter == "All" || selectedFilter == exhibitionVisitors[i].action)) {
                        visitorRecords.add(exhibitionVisitors[i])
                    }
                }
            }
        }
        // Each record becomes a display object that combines visitor fields with the exhibition's
        // address, name, image, about text and dates. jobTitle is stored as monthlyRequirement and
        // kioskId as ratingNew.
        for (i in 0 until visitorRecords.size) {
            val record = visitorRecords[i]
            val pojo = Visitors_Details_Pojo()
            Log.e("VISITOR_LISTTEST", "Fetch  " + record.visitorName)
            Log.e("VISITOR_LISTTEST", "Fetch  Designation" + record.designation)
            Log.e("VISITOR_LISTTEST", "Fetch  Date" + record.visitDate)
            Log.e("VISITOR_LISTTEST", "Fetch  Visitor Image" + record.visitorImage)
            pojo.setId(record.id)
            pojo.setLink(record.link)
            pojo.setSync(record.sync)
            pojo.setCategory(record.getCategory())
            pojo.setCity(record.city)
            pojo.setVisitor_image_gallery(record.visitorImageGallery)
            pojo.setVisitor_image_back_gallery(record.visitorImageBackGallery)
            pojo.setState(record.state)
            pojo.setWebsite(record.website)
            pojo.setOtherPhone(record.otherPhone)
            Log.e("VISITOR_LIST", "visitoridhere: " + record.id)
            pojo.setName(record.visitorName)
            pojo.setAction(record.action)
            pojo.setProduct(record.product)
            pojo.setAttended(record.attendedBy)
            pojo.setFullAddress(record.fullAddress)
            pojo.setRegion(record.region)
            pojo.setVisitor_image(record.visitorImage)
            pojo.setVisitor_image_back(record.visitorImageBack)
            pojo.setEmail(record.emailAddress)
            pojo.setExhibition_id(record.exhibitionId)
            pojo.setCompnay_name(record.companyName)
            pojo.setDate(record.visitDate)
            pojo.setDesignation(record.designation)
            pojo.setPhone(record.phoneNumber)
            pojo.monthlyRequirement = record.jobTitle
            pojo.ratingNew = record.kioskId
            pojo.setRating(record.rating)
            pojo.setFeedback(record.feedback)
            pojo.setAddress(exbData.address)
            pojo.setExhibition_name(exbData.name)
            pojo.setExhibition_image(exbData.image)
            pojo.setAbout(exbData.about)
            pojo.setTo_date(exbData.toDate)
            pojo.setFrom_date(exbData.fromDate)
            pojo.setRemarkAudio(record.remarkAudio)
            pojo.setRemarkAudioGallery(record.remarkAudioGallery)
            pojo.setOtherEmail(record.otherEmail)
            pojo.setOtherPhone1(record.otherPhone1)
            pojo.setReminderTime(record.reminderTime)
            pojo.setEventImage(record.eventImage)
            pojo.setReminder(record.reminder)
            visitors.add(pojo)
        }
        // The list is reversed, so the display order is the opposite of the DAO order that export
        // uses.
        Collections.reverse(visitors)
        // A new adapter is installed on every reload and this activity is registered as its action
        // listener again. The last constructor argument is passed as false.
        adapter = VisitorListAdapter2(
            this,
            exbData.name,
            exbData.image,
            exbData.address,
            exbData.id,
            exbData.toDate,
            exbData.fromDate,
            exbData.about,
            false
        )
        binding.rcv.adapter = adapter
        adapter.setActionListener(this)
        // The current search text is applied again, so a reload caused by a filter change or
        // onResume keeps the typed query in effect.
        val query = binding.etSearch.text.toString()
        if (query.length > 2) {
            filterVisitors(query)
        } else {
            adapter.setVisitors(visitors)
        }
    }

    fun requestStoragePermission() {
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // When a rationale is due, a toast is shown and the request is made as well. 121
        // is the request code.
        if (shouldProvideRationale) {
            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show()
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 121
            )
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 121
            )
        }
    }

    /**
     * If neither com.whatsapp nor com.whatsapp.w4b is installed, the store page opens instead. If
     * a message template is saved under "whatsapp_data", it is parsed and every "&" in it is
     * replaced, so "Tea & Snacks" becomes "Tea And Snacks". That changed message is used both in
     * the link and in any later share. Without a saved template, a plain chat link opens. pojo
     * must be non-null.
     */
    override fun onWhatsappClicked(pojo: Visitors_Details_Pojo?, position: Int) {
        val isAppInstalledWhatsApp = isPackageInstalled("com.whatsapp")
        val isAppInstalledWhatsAppBusiness = isPackageInstalled("com.whatsapp.w4b")

        if (isAppInstalledWhatsApp || isAppInstalledWhatsAppBusiness) {
            if (prefs.getString("whatsapp_data", null) != null) {
                val data = Gson()
                    .fromJson<WhatsappActivity.MainData>(
                        prefs.getString("whatsapp_data", null),
                        object : TypeToken<WhatsappActivity.MainData>() {}
                            .type
                    )
                Log.e("TAG", "data" + Gson().toJson(data))
                Log.e(
                    "TAG",
                    "phone num" + pojo!!.phone
                )

                val finalmsg =
                    if (!data.message.isNullOrEmpty()) {
                        if (data.message!!.contains("&")) {
                            data.message =
                                data.message!!.replace(
                                    "&", "And"
                                )
                        }
                        "whatsapp://send?phone=+91" + pojo.phone + "&text=" + Uri.encode(data.message.toString())
                    } else {
                        "whatsapp://send?phone=+91" + pojo.phone
                    }
                // This branch runs when a non-empty "whatsapp_stole" URI is saved and
                // "stall_switch" is on, which is the default. It first opens the chat with empty
                // text and then, 3000 ms later, shares the stored file and message through
                // shareToWhatsapp. It returns early so the plain link is not opened as well.
                if (
                    prefs.getString("whatsapp_stole", null) != null
                    && prefs.getString("whatsapp_stole", null)!!.isNotEmpty()
                    && prefs.getBoolean("stall_switch", true)
                ) {

                    val whatsapp = Intent(Intent.ACTION_VIEW,
                        Uri.parse("whatsapp://send?phone=+91" + pojo.phone + "&text=" + "")
                    )
                    startActivity(whatsapp)
                    // The no-argument Handler posts to the looper of the current thread, which
                    // here is the main thread.
                    Handler().postDelayed({
                        shareToWhatsapp(
                            Uri.parse(prefs.getString("whatsapp_stole", null)),
                            pojo.phone,
                            data.message ?: ""
                        )
                    }, 3000)
                    return
                } else
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalmsg)))

            } else {
                Log.e(
                    "TAG",
                    "phone num" + pojo!!.phone
                )
                val url =
                    "whatsapp://send?phone=+91" + pojo.phone
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }
        } else {
            val uri = Uri.parse("market://details?id=com.whatsapp")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            startActivity(goToMarket)
        }
    }

    private fun shareToWhatsapp(url: Uri, phoneNumber: String, data: String) {
        val isAppInstalledWhatsApp = isPackageInstalled("com.whatsapp")
        val isAppInstalledWhatsAppBusiness = isPackageInstalled("com.whatsapp.w4b")
        var phone = phoneNumber
        if (isAppInstalledWhatsApp) {
            try {
                val sb = StringBuilder()
                sb.append("91")
                var len = phoneNumber.length - 1
                var index = 0
                var first = 0
                // This is a two-phase scan. While first is 0, index moves past leading blanks; at
                // the first non-blank character, first becomes 1 and len moves back past trailing
                // blanks. An empty or all-blank number leaves an empty slice, so phone becomes
                // just "91".
                while (index <= len) {
                    val index1 = if (first == 0) index else len
                    var match = phoneNumber[index1].compareTo(' ') <= 0
                    if (first == 0) {
                        if (match) index++ else first = 1
                    } else {
                        if (match) len-- else break
                    }
                }
                sb.append(phoneNumber.subSequence(index, len + 1).toString())
                phone = sb.toString()
                Log.e("TAG", "phone share" + phone + " url " + url)

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_STREAM, url)
                shareIntent.putExtra(Intent.EXTRA_TEXT, data)
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share")
                shareIntent.putExtra("jid", "${phone}@s.whatsapp.net")
                shareIntent.setPackage("com.whatsapp")
                startActivity(shareIntent)

            } catch (e: Exception) {

                Log.e("TAG", "Exception occurred sharing file " + e.message)
            }
        } else if (isAppInstalledWhatsAppBusiness) {
            try {
                val sb = StringBuilder()
                sb.append("91")
                var len = phoneNumber.length - 1
                var index = 0
                var first = 0
                while (index <= len) {
                    val index1 = if (first == 0) index else len
                    var match = phoneNumber[index1].compareTo(' ') <= 0
                    if (first == 0) {
                        if (match) index++ else first = 1
                    } else {
                        if (match) len-- else break
                    }
                }
                sb.append(phoneNumber.subSequence(index, len + 1).toString())
                phone = sb.toString()
                Log.e("TAG", "phone share" + phone + " url " + url)

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_STREAM, url)
                shareIntent.putExtra(Intent.EXTRA_TEXT, data)
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share")
                shareIntent.putExtra("jid", "${phone}@s.whatsapp.net")
                shareIntent.setPackage("com.whatsapp.w4b")
                startActivity(shareIntent)


            } catch (e: Exception) {

                Log.e("TAG", "Exception occurred sharing file " + e.message)
            }

        } else {
            val uri =
                Uri.parse("market://details?id=com.whatsapp")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            startActivity(goToMarket)

        }
    }


    /**
     * If CALL_PHONE is granted, the dialer opens with the visitor's number and does not place the
     * call. Otherwise the permission is requested with request code 2 on M and later. Below M,
     * hasPermissions always reports true, so that branch never requests.
     */
    override fun onCallClicked(pojo: Visitors_Details_Pojo?, position: Int) {
        if (
            hasPermissions(
                applicationContext,
                arrayOf(Manifest.permission.CALL_PHONE)
            )
        ) {
            val i = Intent(Intent.ACTION_DIAL)
            i.data = Uri.parse("tel:" + pojo!!.phone)
            startActivity(i)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(Manifest.permission.CALL_PHONE),
                    2
                )
            }
        }
    }

    /**
     * Nothing happens when offline. Otherwise the visitor id and the saved "cust_id" are sent as
     * text/plain bodies. A null id becomes the text "null", and a missing cust_id becomes an empty
     * string. Retrofit delivers both callbacks on the main thread, which lets them change the
     * progress bar directly.
     */
    override fun onSendMailClicked(visitorId: String?) {
        if (isNetworkConnected()) {
            val visitorIdBody: RequestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), visitorId.toString())
            val custId: RequestBody =
                RequestBody.create(
                    "text/plain".toMediaTypeOrNull(),
                    prefs.getString("cust_id", "").toString()
                )

            binding.pb.visibility = View.VISIBLE

            // The progress bar is hidden in both callbacks. Only a reply that the server took the
            // mail shows the sent dialog.
            apiService.sendMail(visitorIdBody, custId).enqueue(object : Callback<BaseResponse> {
                override fun onFailure(
                    call: Call<BaseResponse>,
                    t: Throwable
                ) {
                    Log.e("VISITOR_LIST", "onFailure" + t.message)
                    binding.pb.visibility = View.GONE
                }

                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    Log.e("VISITOR_LIST", "onResponse" + response)
                    Log.e("VISITOR_LIST", "onResponse body" + Gson().toJson(response.body()))
                    binding.pb.visibility = View.GONE
                    if (response.isSuccessful && response.body()?.isStatus == true) {
                        showEmailSentDialog()
                    }
                }
            })

        }
    }

    /**
     * Above API 23 the file is exposed through the FileProvider authority
     * "com.miladex.visitors.fileprovider", which must match a provider declared for the app. Older
     * versions use a file URI. Read access is granted on the intent, and the intent is started
     * directly without a chooser.
     */
    private fun shareFile(file: File) {
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT > 23) {
            uri = FileProvider.getUriForFile(
                applicationContext,
                "com.miladex.visitors.fileprovider", file
            )
        } else {
            uri = Uri.fromFile(file)
        }
        var intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Intent.setType clears any data set before it, so the sent intent carries only the type,
        // the stream and the read grant.
        intent.data = Uri.parse("mailto:")
        intent.type = "application/excel"
        startActivity(intent)
    }


    override fun onCalendarClicked(pojo: Visitors_Details_Pojo?, position: Int) {}


    /**
     * Returns true below API 23, or when context or the permission array is null. Otherwise it
     * returns false at the first permission that is not granted. Entries must not be null because
     * of the !! dereference.
     */
    fun hasPermissions(context: Context?, permissions: Array<String?>?): Boolean {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission!!
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Writes visitorRecords to a CSV file in the background while a progress dialog is shown. The
     * download flag only changes the messages and whether the file is shared afterwards; onCreate
     * always passes false.
     */
    inner class CsvExportTask(private val download: Boolean) :
        AsyncTask<String?, Void?, Boolean>() {
        /**
         * Created when the task is constructed, which happens on the UI thread inside the export
         * click handler.
         */
        private val progressDialog: ProgressDialog = ProgressDialog(
            this@VisitorProductWiseActivity
        )

        override fun onPreExecute() {
            progressDialog.setMessage(
                if (download) "Downloading..." else "Exporting database..."
            )
            progressDialog.show()
        }

        override fun doInBackground(vararg args: String?): Boolean {
            val dbFile: File = applicationContext.getDatabasePath("Application.db")
            // The file goes in app-private storage under a folder named after the app, which is
            // why Q and later need no storage permission.
            val exportDir: File =
                File(filesDir, resources.getString(R.string.app_name))
            if (!exportDir.exists()) {
                exportDir.mkdirs()
            }

            val df = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())
            val currentDate = Date()
            val formattedDate = df.format(currentDate)

            // The name is the product name plus the date in yyyy_MM_dd form, for example "Valves_"
            // followed by that date and ".csv". A second export on the same day overwrites the
            // file, because FileWriter truncates it. outputFile is set before writing so that
            // onPostExecute can share it.
            val file: File = File(exportDir, productName+"_" + formattedDate + ".csv")
            outputFile = file
            return try {
                val csvWrite = CsvWriter(
                    FileWriter(file)
                )


                // The first row is a single cell holding the activity title.
                csvWrite.writeRow(arrayOf(getTitle().toString()))
                // The "drive_enable" pref chooses a 23-column layout that adds link_front and
                // link_back. Without it there are 21 columns, and each data row has the same count
                // as its header.
                if (prefs.getBoolean("drive_enable", false)) {
                    csvWrite.writeRow(
                        arrayOf(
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
                    )
                    // Rows are numbered from 1 in DAO order, which is the reverse of the on-screen
                    // order. Commas in the product are turned into dashes, so "Pumps,Valves" is
                    // written as "Pumps-Valves".
                    for (i in visitorRecords.indices.withIndex()) {
                        var visitor = visitorRecords[i.index]
                        var comma = ""
                        if (!visitor.getProduct().isNullOrEmpty() && visitor.getProduct().contains(",")) {
                            comma = visitor.getProduct().replace(",", "-")
                        } else {
                            comma = visitor.getProduct()
                        }
                        csvWrite.writeRow(
                            arrayOf(
                                (i.index + 1).toString() + "",
                                visitor.host, visitor.company, visitor.visitorType,
                                visitor.uuid, visitor.time, visitor.photoPath,
                                visitor.name, visitor.phone, visitor.entryTime,
                                visitor.zone, visitor.department, visitor.email,
                                visitor.exitTime, visitor.vehicle, comma, visitor.hostName,
                                visitor.remarks, visitor.status, visitor.location,
                                visitor.image,visitor.jobTitle, visitor.kioskId
                            )
                        )
                    }

                } else {
                    csvWrite.writeRow(
                        arrayOf(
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
                            "Monthly Requirement",
                            "Priority"
                        )
                    )
                    // Same row building as above, minus the two link columns.
                    for (i in visitorRecords.indices.withIndex()) {
                        var visitor = visitorRecords[i.index]
                        var comma = ""
                        if (!visitor.getProduct().isNullOrEmpty() && visitor.getProduct().contains(",")) {
                            comma = visitor.getProduct().replace(",", "-")
                        } else {
                            comma = visitor.getProduct()
                        }

                        csvWrite.writeRow(
                            arrayOf(
                                (i.index + 1).toString() + "",
                                visitor.host, visitor.company, visitor.visitorType,
                                visitor.uuid, visitor.time, visitor.photoPath,
                                visitor.name, visitor.phone, visitor.entryTime,
                                visitor.zone, visitor.department, visitor.email,
                                visitor.exitTime, visitor.vehicle, comma, visitor.hostName,
                                visitor.remarks, visitor.status, visitor.jobTitle, visitor.kioskId
                            )
                        )
                    }

                }
                // close raises IOException if any buffered write failed. The catch below then
                // turns that into a false result.
                csvWrite.close()
                true
            } catch (sqlEx: SQLException) {

                false
            } catch (e: IOException) {

                false
            }
        }


        /**
         * The dialog is dismissed first. On success in share mode, the file recorded in outputFile
         * is handed to shareFile. On failure, the toast text depends on the mode.
         */
        override fun onPostExecute(success: Boolean?) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
            if (success == true) {
                if (!download) {
                    Toast.makeText(
                        applicationContext,
                        "Export succeed", Toast.LENGTH_SHORT
                    ).show()
                    shareFile(outputFile!!)
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Download succeed " + outputFile?.absolutePath, Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    if (download) "Failed To Download" else "Export failed", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    class CsvWriter(
        writer: Writer?,
        private val separator: Char = ',',
        private val quoteChar: Char = '\"',
        private val escapeChar: Char = '\"',
        private val lineEnd: String = "\n"
    ) {
        /**
         * PrintWriter does not throw IOException from write or close, so close checks its error
         * state and raises IOException for the task's handler when a write has failed.
         */
        private val writer = PrintWriter(writer)

        fun writeRow(nextLine: Array<String?>) {
            val sb = StringBuffer()
            for (i in nextLine.indices) {
                if (i != 0) {
                    sb.append(separator)
                }
                // The separator is added before the null check, so a null cell still keeps its
                // column position.
                val nextElement = nextLine[i] ?: continue
                if (quoteChar != '\u0000') {
                    sb.append(quoteChar)
                }
                for (j in 0 until nextElement.length) {
                    val nextChar = nextElement[j]
                    // Because && binds tighter than ||, either a quote or an escape character gets
                    // escaped whenever escapeChar is set. With both defaults equal to '"', a quote
                    // is simply doubled.
                    if (escapeChar != '\u0000' && nextChar == quoteChar || escapeChar != '\u0000' && nextChar == escapeChar) {
                        sb.append(escapeChar)
                    }
                    sb.append(nextChar)
                }
                if (quoteChar != '\u0000') {
                    sb.append(quoteChar)
                }
            }
            sb.append(lineEnd)
            // Rows go to the PrintWriter, whose errors are not reported here; they are only
            // checked in close.
            writer.write(sb.toString())
        }

        /**
         * checkError also flushes, and its result is read before close so that a failed write can
         * still be reported after the stream is released.
         */
        fun close() {
            writer.flush()
            val failed = writer.checkError()
            writer.close()
            if (failed) {
                throw IOException("CSV write failed")
            }
        }


    }
}
