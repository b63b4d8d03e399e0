/*
 * Provides the shared behaviour of password change screens that hold old, new and confirm
 * PassGuardEdit fields on one common layout. onCreate binds the three edits and the error tip,
 * calls the subclass hooks initViews then initData, hides the tip and registers each edit.
 * onConfirm makes a fresh cipher key, gathers the edits' outputs into JSON and calls the page
 * script whose name is in requestAction.
 */
package com.evvinia.EvviniaClient.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.evvinia.passguard.PassGuardEdit;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.security.CipherKeyManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PasswordEditController extends BaseController
{
    /**提示错信息的视图*/
    protected TextView errorTipView;
    
    protected PassGuardEdit oldPwdEdit;

    protected PassGuardEdit newPwdEdit;
    
    protected PassGuardEdit confirmPwdEdit;
    
    /**
     * Read only by onConfirm as the script function name; this class never assigns it, so a
     * subclass supplies it.
     */
    protected String requestAction;
    
    @Override
    protected final void initLayout()
    {
        setContentView(R.layout.general_passwordedit);
    }

    @Override
    protected String getTitleText()
    {
        return null;
    }

    public void onConfirm(View confirm)
    {
        CipherKeyManager cipherKeyManager = CipherKeyManager.getInstance();
        // A new key is generated on every confirm and installed on the old and new edits before
        // their outputs are read; the same key string is sent as ciperKey.
        cipherKeyManager.generateKey();
        oldPwdEdit.setCipherKey(cipherKeyManager.cipherKey);
        newPwdEdit.setCipherKey(cipherKeyManager.cipherKey);

        String oldPwd = oldPwdEdit.getOutput1();
        String pwd = newPwdEdit.getOutput1();
        String pwdmd5Hash = newPwdEdit.getOutput2();
        String confirmHash = confirmPwdEdit.getOutput2();

        JSONObject params = new JSONObject();
        try
        {
            params.put("oldPwd", oldPwd);
            params.put("pwd", pwd);
            params.put("pwd_md5_hash", pwdmd5Hash);
            params.put("confirmPwd_md5_hash", confirmHash);
            params.put("oldPwd_len", oldPwdEdit.getOutput3());
            params.put("pwd_len", newPwdEdit.getOutput3());
            params.put("ciperKey", cipherKeyManager.cipherKey);
            // The match result is sent as the string "true" or "false", not as a JSON boolean.
            params.put("check", newPwdEdit.checkMatch() ? "true" : "false");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        callScript(requestAction, params);
    }

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected String getLeftText()
    {
        return null;
    }

    @Override
    protected String getRightText()
    {
        return null;
    }
    
    protected void hideErrorTip()
    {
        errorTipView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        oldPwdEdit = (PassGuardEdit) findViewById(R.id.et_oldPWD);
        newPwdEdit = (PassGuardEdit) findViewById(R.id.et_newPWD);
        confirmPwdEdit = (PassGuardEdit) findViewById(R.id.et_comPWD);
        errorTipView = (TextView) findViewById(R.id.lb_errtip);

        // The edits and tip are bound before the hooks run, so subclasses can use these fields;
        // the tip is hidden after initData, whatever the hooks did.
        initViews();

        initData();

        hideErrorTip();

        // Registration happens last, after the subclass hooks have configured the edits.
        registerPassGuardEdit(this, oldPwdEdit);
        registerPassGuardEdit(this, newPwdEdit);
        registerPassGuardEdit(this, confirmPwdEdit);
    }
}
