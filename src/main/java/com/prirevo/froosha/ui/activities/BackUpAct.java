/*
 * Shows the backup screen, with a back action and an entry into GoogleDriveAct. onCreate inflates
 * the layout and binds the two click targets through ButterKnife, and onClick dispatches by view
 * id.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.R;

public class BackUpAct extends BaseAct {

    /**
     * Required by BaseAct, which calls it at the end of every onResume; this screen has nothing to
     * refresh.
     */
    @Override
    public void onResumed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_back_up);

        ButterKnife.bind(this);

    }

    @OnClick({R.id.backUp_act_btn_back, R.id.backUp_act_googleDriveContainer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backUp_act_btn_back:
                onBackPressed();
                break;

            case R.id.backUp_act_googleDriveContainer:
                Intent intent = new Intent(this, GoogleDriveAct.class);
                startActivity(intent);
                break;
        }
    }

}
