/*
 * Lets the user pick a house from a list or create a new one, and returns a house id to the caller
 * as an activity result. Adapter clicks go to the presenter, which is bound in onResume, unbound
 * in onPause, and sends the list back through showHouses. Creating a house opens AddHouseActivity,
 * and the id it returns finishes this screen through finishWithAddingHouse, stored under
 * SElECTED_HOUSE_KEY.
 */
package com.valsavo.client.ui.icc_select_house

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsavo.client.R
import com.valsavo.client.activities.AddHouseActivity
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.house.model.House
import kotlinx.android.synthetic.main.activity_icc_select_house.*

class IccSelectHouseActivity : BaseActivity(), IccSelectHouseView {

    private lateinit var adapter: IccSelectHouseAdapter

    override fun getContext() = this

    companion object {
        const val REQUEST_CODE = 15

        const val SElECTED_HOUSE_KEY = "selectedHouseKey"
        /**
         * Request code for AddHouseActivity, checked in onActivityResult to recognise its result.
         */
        private const val NEW_HOUSE_REQUEST_KEY = 5
    }

    private lateinit var presenter: IccSelectHousePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_icc_select_house)

        initDefaultToolbar(R.string.add_cc_title)
        adapter = IccSelectHouseAdapter(object : OnItemClickListener {
            override fun onItemClick(pos: Int) {
                presenter.houseClicked(pos)
            }
        }, View.OnClickListener {
            presenter.addHouseClicked()
        })

        list.layoutManager = LinearLayoutManager(this)
        list.itemAnimator = DefaultItemAnimator()
        list.adapter = adapter
    }

    override fun startAddingNewHouse() {
        val intent = Intent(this, AddHouseActivity::class.java)
        intent.putExtra("fromIccListKey", true)
        startActivityForResult(intent, NEW_HOUSE_REQUEST_KEY)
    }

    override fun showHouses(housesWithAttachedCCState: List<Pair<House, Boolean>>) {
        adapter.data = housesWithAttachedCCState
        adapter.notifyDataSetChanged()
    }

    override fun finishWithAddingHouse(houseId: Int) {
        val intent = Intent()
        intent.putExtra(SElECTED_HOUSE_KEY, houseId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled add or a result without data leaves this screen open; a result missing the
        // houseIdKey extra gives id 0.
        if (requestCode == NEW_HOUSE_REQUEST_KEY && resultCode == Activity.RESULT_OK && data != null) {
            finishWithAddingHouse(data.getIntExtra("houseIdKey", 0))
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun attachPresenter() {
        // A presenter already kept in PresentersStorage under this view id is reused together with
        // its state; otherwise a new one is created.
        presenter = PresentersStorage.getPresenter(viewId!!) as IccSelectHousePresenter?
            ?: IccSelectHousePresenter()
    }

    override fun getPresenter(): IccSelectHousePresenter {
        return presenter
    }
}
