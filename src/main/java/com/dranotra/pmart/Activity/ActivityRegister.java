/*
 * Registration form: checks the network and then the required fields one at a time, and on success
 * copies the six fields into a MemBer and hands it, with the handler and progress dialog, to
 * GetDataFromServer.regisMember(). The handler opens Activity_Wait and closes this screen when it
 * receives a message whose arg1 is 1. Name, phone and address are also kept in the "memberinfor"
 * SharedPreferences.
 */
package com.dranotra.pmart.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dranotra.pmart.GetDataFormServer.CheckError;
import com.dranotra.pmart.GetDataFormServer.GetDataFromServer;
import com.dranotra.pmart.Model.MemBer;
import com.dranotra.pmart.Proccesser.ChechPhone;
import com.dranotra.pmart.R;

public class ActivityRegister extends Activity implements View.OnClickListener {
    TextView txtdk,txtdktongitn;
    EditText edtPhoneNumber,edtaddress,edtbrandName,edtEmail,edtName,edttennv;
    ImageButton btnNhaplai,btnDk;
    MemBer memBer;
    Typeface mycutype3,mycutype4;
    /**
     * Passed to GetDataFromServer with the request; set non-cancelable so the back key cannot
     * dismiss it.
     */
    ProgressDialog mproProgressDialog;
    Handler handler;
    private GoogleApiClient client;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait keeps rotation from recreating the activity and its form.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_dangky);
        mycutype3= Typeface.createFromAsset(getAssets(), "font/HelveticaNeue-LightItalic.otf");
        mycutype4= Typeface.createFromAsset(getAssets(),"font/Helvetica BB Regular.ttf");
        edtPhoneNumber=(EditText)findViewById(R.id.edtdksdt);
        edtaddress=(EditText)findViewById(R.id.edtdkdiachi);
        edtbrandName=(EditText)findViewById(R.id.edtdktencuahang);
        edttennv=(EditText)findViewById(R.id.edtdktennv);
        edtEmail=(EditText)findViewById(R.id.edtdkemail);
        edtName=(EditText)findViewById(R.id.edtdkname);
        btnNhaplai=(ImageButton)findViewById(R.id.btndknl);
        btnDk=(ImageButton)findViewById(R.id.btndkdk);
        txtdktongitn=(TextView)findViewById(R.id.txtdkthongtin);
        txtdk=(TextView)findViewById(R.id.titledk);
        edtPhoneNumber.setTypeface(mycutype3);
        edtaddress.setTypeface(mycutype3);
        edtbrandName.setTypeface(mycutype3);
        edtEmail.setTypeface(mycutype3);
        edtName.setTypeface(mycutype3);
        txtdktongitn.setTypeface(mycutype3);
        txtdk.setTypeface(mycutype4);
        btnDk.setOnClickListener(this);
        btnNhaplai.setOnClickListener(this);
        mproProgressDialog=new ProgressDialog(this);
        mproProgressDialog.setTitle("Download data.....");
        mproProgressDialog.setCancelable(false);
        // Created in onCreate on the UI thread, so its messages are handled there and can start
        // activities; any arg1 other than 1 is ignored.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1==1) {
                    Intent intent = new Intent(ActivityRegister.this, Activity_Wait.class);
                    startActivity(intent);
                    // finish() takes the form off the back stack, so back from Activity_Wait does
                    // not return to it.
                    finish();
                }
            }
        };
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btndknl:
                nhaplai();
                break;
            case R.id.btndkdk:
                dangky();
                break;
        }
    }
    /**
     * Clears all six fields.
     */
    private void nhaplai(){
        edtName.setText("");
        edttennv.setText("");
        edtEmail.setText("");
        edtbrandName.setText("");
        edtaddress.setText("");
        edtPhoneNumber.setText("");

    }
    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and focuses
     * that field: network, full name, phone, store name, employee name, address. Email is copied
     * without any check.
     */
    private void dangky(){
        CheckError checkError=new CheckError(this);
        memBer=new MemBer();
        if (checkError.isNetworkConnected()) {
            if (checkError.checkNullforEditText(edtName)) {
                ChechPhone chechPhone=new ChechPhone();
                // The phone must pass ChechPhone's format check and also be non-empty; either
                // failure gives the same phone message.
                if (chechPhone.checkPhoneNumber(edtPhoneNumber.getText().toString().trim())
                        && checkError.checkNullforEditText(edtPhoneNumber)) {
                        if (checkError.checkNullforEditText(edtbrandName)) {
                            if (checkError.checkNullforEditText(edttennv)) {
                                        if (checkError.checkNullforEditText(edtaddress)) {
                                // Every value is trimmed before it goes into the MemBer, so
                                // surrounding spaces never reach the request or the stored
                                // preferences.
                                memBer.setmName(edtName.getText().toString().trim());
                                memBer.setmEmail(edtEmail.getText().toString().trim());
                                memBer.setmBrandName(edtbrandName.getText().toString().trim());
                                memBer.setmAddress(edtaddress.getText().toString().trim());
                                memBer.setmSdt(edtPhoneNumber.getText().toString().trim());
                                memBer.setmNHANVIEN(edttennv.getText().toString().trim());
                                Log.d("regismember", "is ok");
                                GetDataFromServer getDataFromServer = new GetDataFromServer(this, memBer, handler, mproProgressDialog);
                                getDataFromServer.regisMember();
                                // Runs right after regisMember() returns and does not depend on
                                // the handler's message.
                                saveInformember(memBer);
                            } else {
                                Toast.makeText(this, "Vui lòng nhập địa chỉ.", Toast.LENGTH_SHORT).show();
                                edtaddress.requestFocus();
                            }
                        } else {
                            Toast.makeText(this, "Vui lòng nhập tên nhân viên.", Toast.LENGTH_SHORT).show();
                            edttennv.requestFocus();
                        }
                    }else {
                        Toast.makeText(this, "Vui lòng nhập tên của hàng.", Toast.LENGTH_SHORT).show();
                        edtbrandName.requestFocus();
                    }
                }else {
                    Toast.makeText(this, "Vui lòng nhập đúng số điện thoại.", Toast.LENGTH_SHORT).show();
                    edtPhoneNumber.requestFocus();
                }
            }else {
                    Toast.makeText(this, "Vui lòng nhập họ và tên.", Toast.LENGTH_SHORT).show();
                edtName.requestFocus();
            }
        }else {
            Toast.makeText(ActivityRegister.this, "Không Có Kết Nối Mạng, Xin Vui Lòng Kiểm Tra Lại", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Stores the member's name under "tench", phone under "sdt" and address under "diachi";
     * commit() writes them synchronously.
     */
    private void saveInformember(MemBer member){
        SharedPreferences sha = getSharedPreferences("memberinfor", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sha.edit();
        ed.putString("tench", member.getmName());
        ed.putString("sdt", member.getmSdt());
        ed.putString("diachi", member.getmAddress());
        ed.commit();
    }

}
