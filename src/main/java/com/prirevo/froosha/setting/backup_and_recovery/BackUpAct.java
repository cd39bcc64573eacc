/*
 * Shows the backup settings screen; the icon closes it and the footer opens GoogleDriveAct without
 * finishing, so this screen stays on the back stack.
 */
package com.prirevo.froosha.setting.backup_and_recovery;

import android.content.Intent;
import android.os.Bundle;

import com.prirevo.froosha.app.BaseAct;

import app.binding.ProfileDetailBinding;

public final class BackUpAct extends BaseAct {

    @Override
    public void refreshState() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProfileDetailBinding binding = ProfileDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BackUpAct act = this;

        binding.icon.setOnClickListener(view -> {
            finish();
        });
        binding.footer.setOnClickListener(view -> {
            act.startActivity(new Intent(act, GoogleDriveAct.class));
        });
    }
}
