/*
 * Runs the home screen: it shows storage usage, per-category file counts, a category list and
 * recent files, all supplied by NatureHomeViewModel through LiveData. initView sets up the shared
 * file helper, adapters and click handlers, and then runs the storage-permission flow. That flow
 * either shows a one-time dialog, shows a toast, or refreshes the view model directly. initData
 * attaches observers that copy each LiveData value into views found with requireView(), so both
 * methods need the fragment's view to exist. onResume checks the permission again, and a saved
 * preference flag records that the dialog has been answered.
 */
package com.lorvaria.cleaner.nature.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.base.adapter.RecentFilesAdapter
import com.lorvaria.base.dialog.AskPermissionDialog
import com.lorvaria.base.view.WrapRecyclerview
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.cleanupexpert.databinding.FragmentHomeNatureBinding
import com.lorvaria.cleaner.nature.adapter.NatureHomeAdapter
import com.lorvaria.cleaner.nature.view.PercentageView
import com.lorvaria.cleaner.nature.viewmodel.NatureHomeViewModel
import com.noah.filemanager.activity.AudioListActivity
import com.noah.filemanager.activity.ImageFolderActivity
import com.noah.filemanager.activity.MimeTypesActivity
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.base.fragment.AbstractFragment
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.ZFileConfiguration

import java.io.File

import unnamed.DebugLog
import unnamed.FileImageLoader
import unnamed.FileManager
import unnamed.FileTypeListener
import unnamed.PermissionCallback
import unnamed.PermissionHelper
import unnamed.PreferenceKeys
import unnamed.PreferenceStore
import unnamed.RecentFile
import unnamed.ServiceManager
import unnamed.StatisticsTracker
import unnamed.StringDecoder
import unnamed.onFileList
import unnamed.requestFileList

class NatureHomeFragment : AbstractFragment<FragmentHomeNatureBinding>(), View.OnClickListener {
    /**
     * Two decoded permission names that are always checked and requested together;
     * getPermissionList hands out this same mutable list rather than a copy.
     */
    private val permissionList = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * Lazy, so ViewModelProvider is only asked on first use; scoping it to this fragment keeps the
     * same instance across configuration changes.
     */
    private val mViewModel by lazy { getViewModel() }
    private val mAdapter by lazy { NatureHomeAdapter(null) }
    private val mRecentFilesAdapter = RecentFilesAdapter(mutableListOf())
    /**
     * Mirrors the recent-files adapter's data, because the child-click handler looks entries up
     * here by adapter position; it is only replaced when a non-empty list arrives.
     */
    private val mFileList = mutableListOf<RecentFile>()
    /**
     * Both buttons set PERMISSION_DIALOG_HANDLED, so applyStoragePermission never shows the dialog
     * again, but only confirming goes on to the system permission request.
     */
    private val mAskPermissionDialog by lazy {
        AskPermissionDialog(context).apply {
            setOnDialogClicklistener(object : AskPermissionDialog.OnDialogClickListener {
                override fun onCancel() {
                    PreferenceStore.putBoolean(PreferenceKeys.PERMISSION_DIALOG_HANDLED, true)
                }

                override fun onConfirm() {
                    PreferenceStore.putBoolean(PreferenceKeys.PERMISSION_DIALOG_HANDLED, true)
                    requestPermission()
                }

            })
        }
    }

    /**
     * Does nothing without a context; otherwise there are three outcomes: refresh if granted,
     * dialog on first denial, toast on later ones.
     */
    private fun applyStoragePermission() {
        DebugLog.log(StringDecoder.decode(""))
        context?.let {
            if (!PermissionHelper.isGranted(it, permissionList)) {
                // Once the dialog has been answered, only a toast is shown
                if (PreferenceStore.getBoolean(PreferenceKeys.PERMISSION_DIALOG_HANDLED, false)) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                } else {
                    mAskPermissionDialog.show()
                }
            } else {
                hasPermissionUpData()
            }
        }
    }

    private fun getViewModel(): NatureHomeViewModel {
        return ViewModelProvider(this).get(NatureHomeViewModel::class.java)
    }

    fun getPermissionList(): MutableList<String> {
        return permissionList
    }

    /**
     * Called from applyStoragePermission, from the grant callback and from onResume; it returns
     * without refreshing unless every permission in permissionList is granted.
     */
    fun hasPermissionUpData() {
        if (!PermissionHelper.isGranted(context, permissionList)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        // Both calls only start work; results come back through the LiveData observed in initData.
        mViewModel.refresh(context)
        mViewModel.queryRecentFiles()
    }

    /**
     * Two specific decoded type values open dedicated screens and log a tracking event first; any
     * other value opens MimeTypesActivity with the type passed as an extra.
     */
    private fun launchMimetypeActivity(mimetype: String?) {
        if (mimetype == StringDecoder.decode("")) {
            context?.let {
                StatisticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""))
                ImageFolderActivity.start(it)
            }
        } else if (mimetype == StringDecoder.decode("")) {
            context?.let {
                StatisticsTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""))
                it.startActivity(Intent(it, AudioListActivity::class.java))
            }
        } else {
            // The intent is built even with a null context, but it is only started when a context
            // is present.
            val i = Intent(context, MimeTypesActivity::class.java)
            i.putExtra(StringDecoder.decode(""), mimetype)
            context?.let {
                it.startActivity(i)
            }
        }
    }

    /**
     * A denial only shows a toast and does not retry; a grant goes through hasPermissionUpData,
     * which re-checks the whole list before refreshing.
     */
    private fun requestPermission() {
        val permissionHelper = PermissionHelper.with(this)
        permissionHelper.permission(permissionList)
        permissionHelper.request(object : PermissionCallback {
            override fun onDenied(permissions: MutableList<String>?, allGranted: Boolean) {
                super.onDenied(permissions, allGranted)
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

            override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
                hasPermissionUpData()
            }
        })
    }

    private fun setFileListData(fileList: List<ZFileBean>?) {
        val result = StringBuilder()
        fileList?.forEach {
            result.append(it)
            result.append("\n\n")
        }
    }

    /**
     * Inflates without the container, so the binding root has no parent layout params from it.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeNatureBinding {
        return FragmentHomeNatureBinding.inflate(inflater)
    }

    /**
     * Observers use the fragment itself as lifecycle owner; each writes straight into views, so
     * they depend on requireView() succeeding when they fire.
     */
    override fun initData() {
        mViewModel.mDatas.observe(this, Observer {
            mAdapter.setNewData(it)
        })
        // For a value of 42, the label reads "42%" and 42 is passed unchanged to PercentageView.
        mViewModel.usePercentage.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_percentage).text = "$it%"
            requireView().findViewById<PercentageView>(R.id.percentage).setPercentage(it)
        })
        mViewModel.mPitureNumber.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_picture_number).text = "$it"
        })
        mViewModel.mAudioNumber.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_audio_number).text = "$it"
        })
        mViewModel.mDocumentNumber.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_document_number).text = "$it"
        })
        // An empty list only hides the section; mFileList and the adapter keep their previous
        // entries.
        mViewModel.recentFileLiveData.observe(this, Observer {
            if (it.isNotEmpty()) {
                mFileList.clear()
                mFileList.addAll(it)
                mRecentFilesAdapter.setNewData(it)
                requireView().findViewById<ConstraintLayout>(R.id.cl_home_recent_files).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_home_recent_files).visibility = View.GONE
            }
        })
        mViewModel.getTotalStore(context)
    }

    /**
     * Configures the shared file helper with an image loader, configuration and type listener,
     * then wires both lists and the four header buttons.
     */
    override fun initView() {
        val builder = ZFileConfiguration.Build()
        builder.boxStyle(ZFileConfiguration.STYLE1)
        builder.sortordBy(ZFileConfiguration.BY_DEFAULT)
        builder.maxLength(3)
        builder.maxLengthStr(StringDecoder.decode(""))
        // The authority is the app package name followed by a decoded suffix.
        builder.authority(com.blankj.utilcode.util.AppUtils.getAppPackageName() + StringDecoder.decode(""))
        val configuration = builder.build()

        val fileHelper = FileManager.getHelper()
        fileHelper.setImageLoader(FileImageLoader())
        fileHelper.setConfiguration(configuration)
        fileHelper.setFileTypeListener(FileTypeListener())
        requireView().findViewById<WrapRecyclerview>(R.id.recyclerview).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<WrapRecyclerview>(R.id.recyclerview).adapter = mAdapter
        // A null adapter or data list yields a null type, which still goes to
        // launchMimetypeActivity.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val itemBean = adapter?.data?.get(position)
            launchMimetypeActivity(itemBean?.type)
        }
        requireView().findViewById<ImageView>(R.id.iv_file_manager).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_file_manager).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_mime).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_mime).setOnClickListener(this)

        // The entry is taken from mFileList by position, not from the adapter argument, so the two
        // lists must stay in the same order.
        mRecentFilesAdapter.setOnItemChildClickListener { adapter, view, position ->
            val file = mFileList[position]
            // One decoded type opens the file service's image preview with the file's preview list
            // and position, another hands the file path to gotoInstall, and every other type is
            // opened through the file service.
            when(file.getType()){
                StringDecoder.decode("") -> {
                    val i = Intent(
                        context,
                        ServiceManager.getInstance().getFileService().getImagePreviewActivity()
                    )
                    i.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                    i.putExtra(StringDecoder.decode(""), file.getPreviewList())
                    i.putExtra(StringDecoder.decode(""), file.getPreviewPosition())
                    context?.apply { startActivity(i) }
                }
                StringDecoder.decode("") -> {
                    context?.apply {
                        AppUtils.gotoInstall(this, File(file.getPath()))
                    }
                }
                else -> {
                    ServiceManager.getInstance().getFileService().openFile(file.getPath(), false)
                }
            }
        }
        requireView().findViewById<WrapRecyclerview>(R.id.rv_home_recent_files).adapter = mRecentFilesAdapter
        requireView().findViewById<TextView>(R.id.tv_home_more_recent_files).setOnClickListener {
            context?.let {
                startActivity(Intent(it, ServiceManager.getInstance().getFileService().getRecentFilesActivity()))
            }
        }

        // Without permission, createListRefreshData is called here, because the refresh path in
        // hasPermissionUpData is skipped until access is granted.
        if (!PermissionHelper.isGranted(context, permissionList)) {
            mViewModel.createListRefreshData()
        }

        // Runs last, so adapters and listeners are in place before the dialog shows or a refresh
        // starts.
        applyStoragePermission()
    }

    /**
     * The mime icon and label navigate to a decoded ARouter route; the file-manager icon and label
     * request a file list and pass it to setFileListData.
     */
    override fun onClick(v: View?) {
        if (R.id.tv_mime == v?.id || R.id.iv_mime == v?.id) {
            ARouter.getInstance().build(StringDecoder.decode("")).navigation()
        } else if (R.id.tv_file_manager == v?.id || R.id.iv_file_manager == v?.id) {
            requestFileList { request ->
                request.onFileList { fileList ->
                    setFileListData(fileList)
                }
            }
        }
    }

    /**
     * Inflates fragment_home_nature into the container without attaching it, as Fragment requires.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_nature, container, false)
    }

    /**
     * Re-checks on every resume, so permission granted outside the app triggers a refresh; if it
     * is still missing, nothing happens.
     */
    override fun onResume() {
        super.onResume()
        hasPermissionUpData()
    }
}
