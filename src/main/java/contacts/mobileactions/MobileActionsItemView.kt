/*
 * A list row that shows a contact's mobile number with call, message and edit controls. The
 * constructor inflates the layout and checks each required child in a fixed order. If one is
 * missing, it throws with that child's resource name; otherwise it keeps four views in the binding
 * and wires their clicks. bindPhoneModel stores the item, sets the title text, and sets the edit
 * or lock icon from the item's edit state. onClick maps the tapped view to one CallActionListener
 * callback using the stored item, and does nothing while no listener is set.
 */
package contacts.mobileactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.w_2

import com.briledor.android.contacts.R

import app.contacts.detail.ContactFieldItem
import app.contacts.detail.EditState
import app.contacts4.Phone
import app.net.tls.ViewUtils
import app.recycler.BaseView
import app.recycler.ItemListener
import items.ItemModel
import util.Objects2 as ResourceUtils
import app.ui.UiUtils

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams

class MobileActionsItemView : BaseView, View.OnClickListener {

    /**
     * Stays null until setListener is called; until then every click is ignored.
     */
    @JvmField
    var listener: CallActionListener? = null
    /**
     * Holds the call layout, edit icon, message layout and title in n, o, p and q; onClick and
     * bindPhoneModel read them from here.
     */
    val binding: w_2

    constructor(context: Context) : this(context, 0)

    constructor(context: Context, mode: Int) : super(context, null, 0) {
        LayoutInflater.from(context).inflate(R.layout.contacts_app_view_mobile_actions_item, this)
        // Id of the first required view that could not be found
        var missingId = R.id.callMobileActionsConstraintLayout
        // Stays null unless every lookup below succeeds, which is the condition checked after the
        // nesting.
        var found: w_2? = null
        val callLayout = ViewUtils.findChildViewById(this, R.id.callMobileActionsConstraintLayout) as ConstraintLayout?
        if (callLayout != null) {
            // missingId is moved to the next id before each lookup, so on failure it names exactly
            // the view that was absent. For example, if only the title is missing, the error
            // reports titleMobileActionsTextView.
            missingId = R.id.editMobileActionsImageView
            val editIcon = ViewUtils.findChildViewById(this, R.id.editMobileActionsImageView) as ImageView?
            if (editIcon != null) {
                missingId = R.id.iconMessageMobileActionImageView
                // The three icons and two labels are only checked for presence; none of them is
                // kept.
                if ((ViewUtils.findChildViewById(this, R.id.iconMessageMobileActionImageView) as ImageView?) != null) {
                    missingId = R.id.iconMobileActionImageView
                    if ((ViewUtils.findChildViewById(this, R.id.iconMobileActionImageView) as ImageView?) != null) {
                        missingId = R.id.iconMobileActionsImageView
                        if ((ViewUtils.findChildViewById(this, R.id.iconMobileActionsImageView) as ImageView?) != null) {
                            missingId = R.id.labelMessageMobileActionTextView
                            if ((ViewUtils.findChildViewById(this, R.id.labelMessageMobileActionTextView) as TextView?) != null) {
                                missingId = R.id.labelMobileActionTextView
                                if ((ViewUtils.findChildViewById(this, R.id.labelMobileActionTextView) as TextView?) != null) {
                                    missingId = R.id.messageMobileActionsConstraintLayout
                                    val messageLayout = ViewUtils.findChildViewById(
                                        this,
                                        R.id.messageMobileActionsConstraintLayout
                                    ) as ConstraintLayout?
                                    if (messageLayout != null) {
                                        missingId = R.id.separatorMobileActionsView
                                        val separator = ViewUtils.findChildViewById(this, R.id.separatorMobileActionsView)
                                        if (separator != null) {
                                            missingId = R.id.titleMobileActionsTextView
                                            val titleView = ViewUtils.findChildViewById(
                                                this,
                                                R.id.titleMobileActionsTextView
                                            ) as TextView?
                                            if (titleView != null) {
                                                // Only the four views that are used later are
                                                // stored.
                                                val newBinding = w_2()
                                                newBinding.n = callLayout
                                                newBinding.o = editIcon
                                                newBinding.p = messageLayout
                                                newBinding.q = titleView
                                                found = newBinding
                                                // All three clickable views share this object as
                                                // their listener, and onClick tells them apart by
                                                // identity.
                                                callLayout.setOnClickListener(this)
                                                messageLayout.setOnClickListener(this)
                                                editIcon.setOnClickListener(this)
                                                // The separator is forced to 1dp wide only when its
                                                // params are ConstraintLayout params; any other
                                                // params are left unchanged.
                                                val params = separator.layoutParams
                                                val separatorParams = if (params is ConstraintLayoutParams) params else null
                                                separatorParams?.width = UiUtils.dpToPx(context, 1).toInt()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (found == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = found
    }

    override fun bind(model: ItemModel) {
        // Any model that is not a ContactFieldItem throws ClassCastException here.
        bindPhoneModel(model as ContactFieldItem)
    }

    fun bindPhoneModel(model: ContactFieldItem) {
        // The model is stored first so that onClick can read this item through getModel.
        setModel(model)
        // Builds text like "Mobile : 5551234", where the label is the localized mobile type
        // string.
        val buffer = StringBuilder(3)
        buffer.append(
            ResourceUtils.getString(
                context, R.string.common_phone_number_type_mobile, arrayOf<Any>()
            )
        ).append(" : ").append((model.contact as Phone).number)
        val title = binding.q as TextView
        // The edit icon doubles as the lock indicator; only its drawable changes with the state.
        val lock = binding.o as ImageView
        title.text = buffer.toString()
        val editState = model.editState
        // EDITABLE and LOCKED both show the icon, with the edit or the lock drawable. Any other
        // state except NOT_EDITABLE leaves visibility and image as the previous bind left them.
        if (editState === EditState.EDITABLE || editState === EditState.LOCKED) {
            ViewUtils.showView(lock)
        }
        if (editState === EditState.LOCKED) {
            lock.setImageResource(R.drawable.contacts_app_ic_baseline_lock_dark_24)
        } else if (editState === EditState.EDITABLE) {
            lock.setImageResource(R.drawable.ic_baseline_edit_dark_24)
        } else if (editState === EditState.NOT_EDITABLE) {
            ViewUtils.hideView(lock)
        }
    }

    override fun getListener(): CallActionListener? {
        return listener
    }

    override fun setListener(listener: ItemListener?) {
        // A listener that is not a CallActionListener throws ClassCastException; null passes
        // through.
        setListener(listener as CallActionListener?)
    }

    fun setListener(listener: CallActionListener?) {
        this.listener = listener
    }

    /**
     * The tapped view is compared by reference against the stored views, and other views are
     * ignored. getModel()!! throws if a click arrives before the first bind.
     */
    override fun onClick(v: View) {
        if (v === binding.n) {
            val callActionListener = getListener()
            if (callActionListener != null) {
                val model = getModel()!! as ContactFieldItem
                // A tap on the call row reports onPhoneAction with the Phone, and a tap on the
                // message row reports onPhoneClicked with the Phone.
                callActionListener.onPhoneAction(
                    this,
                    model.contact as Phone
                )
            }
        } else if (v === binding.p) {
            val callActionListener = getListener()
            if (callActionListener != null) {
                val model = getModel()!! as ContactFieldItem
                callActionListener.onPhoneClicked(
                    this,
                    model.contact as Phone
                )
            }
        } else if (v === binding.o) {
            val callActionListener = getListener()
            if (callActionListener != null) {
                // The edit icon passes the whole ContactFieldItem, not just its Phone.
                callActionListener.onEditRequested(this, getModel()!! as ContactFieldItem)
            }
        }
    }
}
