/*
 * Provides the shared behaviour of screens that set a new password from a new and a confirm
 * PassGuardEdit. onCreate finishes the activity when pageData is null; otherwise it sets the title
 * from pageData, reads the follow-up script name from its nested data object, binds both edits,
 * calls initViews and registers the edits. onSubmit generates a cipher key, reads the edits'
 * outputs and passes them as JSON to that script.
 */
package com.evvinia.EvviniaClient.Controller;

import android.os.Bundle;
import android.view.View;

import cn.evvinia.passguard.PassGuardEdit;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.security.CipherKeyManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PasswordSubmitController extends BaseController
{
    protected PassGuardEdit newPwdEdit;
    
    protected PassGuardEdit confirmPwdEdit;
    
    /**
     * Script function called by onSubmit, taken from pageData's data object during onCreate.
     */
    private String nextFunc;

    @Override
    protected final void initLayout()
    {
        setContentView(R.layout.general_passwordsubmit);
    }

    @Override
    protected final String getTitleText()
    {
        return null;
    }

    protected abstract void initViews();

    @Override
    protected final String getLeftText()
    {
        return null;
    }

    @Override
    protected final String getRightText()
    {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no page data the activity finishes and returns before any view is bound, so the
        // edits stay null.
        if (pageData
                == null)
        {
            finish();
            return;
        }
        titleView
                .setText(pageData.optString("title"));

        JSONObject data = pageData.optJSONObject("data");
        // optString gives "" when data has no nextFunc key.
        nextFunc = data.optString("nextFunc");

        newPwdEdit = (PassGuardEdit) findViewById(R.id.et_newPWD);
        confirmPwdEdit = (PassGuardEdit) findViewById(R.id.et_comPWD);

        initViews();

        registerPassGuardEdit(this, newPwdEdit);
        registerPassGuardEdit(this, confirmPwdEdit);
    }

    public void onSubmit(View confirm)
    {
        CipherKeyManager cipherKeyManager = CipherKeyManager.getInstance();
        cipherKeyManager.generateKey();
        // Only the new-password edit receives the key; the confirm edit contributes just its
        // output2 hash.
        newPwdEdit.setCipherKey(cipherKeyManager.cipherKey);

        String pwd = newPwdEdit.getOutput1();
        String pwdmd5Hash = newPwdEdit.getOutput2();
        String confirmHash = confirmPwdEdit.getOutput2();

        JSONObject params = new JSONObject();

        try
        {
            params.put("pwd", pwd);
            params.put("pwd_md5_hash", pwdmd5Hash);
            params.put("confirmPwd_md5_hash", confirmHash);
            params.put("pwd_len", newPwdEdit.getOutput3());
            params.put("ciperKey", cipherKeyManager.cipherKey);
            // Sent as the string "true" or "false", as in the password edit screens.
            params.put("check", newPwdEdit.checkMatch() ? "true" : "false");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        callScript(nextFunc, params);
    }
}
