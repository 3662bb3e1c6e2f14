/*
 * Computes income tax for one of nine income kinds picked in a spinner and shows the figure in the
 * result field. The spinner listener stores the chosen index in position and shows the deduction
 * and threshold inputs only for index 0, the only branch of compute that reads them. A submit
 * click checks that income, deduction and threshold are all non-empty, then calls
 * compute(position), which parses the three fields and writes its answer into et_result. A parse
 * failure ends in the same toast as an empty field, and reset restores the defaults 3500 and 0.
 */
package com.alrevo.ms.calculator;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;

/**
 * 个税计算器
 */
public class PersonTax extends BaseActivity implements View.OnClickListener{

	private TextView mTxTitleCaption;
	private TextView tv_back;
	/**
	 * Labels shown and hidden together with the deduction and threshold inputs.
	 */
	TextView txt_qizheng,txt_tax;
	Button btn_submit;							// 计算
	Button btn_reset;							// 重置
	EditText et_shouru;							// 月收入
	EditText et_baoxian;							// 扣除保险
	EditText et_qizheng;						// 起征金额
	EditText et_result;							// 结果
	private Spinner spinner;					// 个税类型
	private ArrayAdapter<String> adapter;
	/**
	 * Each index here is the case number compute switches on, so reordering this array changes
	 * which formula runs.
	 */
	private String[] data = new String[] { "工资、薪金所得", "劳务报酬所得", "稿酬所得", "财产租赁所得", "财产转让所得", "拍卖财产所得",
		"特许权使用费所得", "利息、股息、红利所得", "偶然所得和其他所得"};
	/**
	 * Index of the current spinner choice, written by the selection listener and read by the
	 * submit click; it starts at 0, the salary case.
	 */
	int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_tax);
		// Replaces the window title with title_bar, whose title and back views are looked up right
		// after.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		mTxTitleCaption = (TextView) findViewById(R.id.title);
		mTxTitleCaption.setText("个人所得税计算器");
		tv_back = (TextView) findViewById(R.id.back);
		tv_back.setOnClickListener(this);
		init();
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		txt_tax = (TextView) findViewById(R.id.txt_tax);
		txt_qizheng = (TextView) findViewById(R.id.txt_qizheng);
		btn_submit = (Button) findViewById(R.id.fayi_ptax_submit);
		btn_submit.setOnClickListener(this);
		btn_reset = (Button) findViewById(R.id.fayi_ptax_reset);
		btn_reset.setOnClickListener(this);
		
		et_shouru = (EditText) findViewById(R.id.shouru);
		et_baoxian = (EditText) findViewById(R.id.baoxian);
		et_qizheng = (EditText) findViewById(R.id.qizheng);
		et_result = (EditText) findViewById(R.id.result);

		spinner = (Spinner) findViewById(R.id.fayi_tax_style);
		
		
		adapter = new ArrayAdapter<String>(PersonTax.this,android.R.layout.simple_spinner_item, data);
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				PersonTax.this.position=position;
				// Only the salary case subtracts deduction and threshold, so the other cases hide
				// those inputs.
				if (PersonTax.this.position==0) {
					txt_tax.setVisibility(View.VISIBLE);
					txt_qizheng.setVisibility(View.VISIBLE);
					et_baoxian.setVisibility(View.VISIBLE);
					
					et_qizheng.setVisibility(View.VISIBLE);
					
				} else {
					txt_tax.setVisibility(View.GONE);
					txt_qizheng.setVisibility(View.GONE);
					et_baoxian.setVisibility(View.GONE);
					// Hiding does not clear these fields; submit still requires them non-empty and
					// compute still parses them, for every case.
					et_qizheng.setVisibility(View.GONE);
				}
			}

			@SuppressWarnings("rawtypes")
			@Override
			public void onNothingSelected(AdapterView arg0) {
				
			}
			
		});
	
	}
	
	
	
	
	
	// 计算
	private void compute(int type) {
		// All three fields are parsed whatever the case, so any unparsable one throws
		// NumberFormatException out to onClick.
		double zong = Double.parseDouble(et_shouru.getText().toString());
		double soc = Double.parseDouble(et_baoxian.getText().toString());
		double qi = Double.parseDouble(et_qizheng.getText().toString());
		
		double a = 0;
		switch (type) {
		// 工资薪金所得
		case 0:
			
			// Taxable amount after threshold and deduction; income 10000, threshold 3500 and
			// deduction 0 give 6500.
			double qiz = zong - qi -soc;
			// A zero or negative amount prints "0" and skips the brackets.
			if (qiz <= 0)
				et_result.setText("0");
			else {
				// Each bracket taxes the part above its lower bound and adds a fixed sum; for 6500
				// the 4500 to 9000 bracket gives (6500 - 4500) * 0.2 + 345 = 745.
				if (qiz > 0 && qiz <= 1500)
					a = qiz * 3 / 100;
				else if (qiz > 1500 && qiz <= 4500){
					a = (qiz - 1500) * 0.1 + 45;
				}
				else if (qiz > 4500	&& qiz <= 9000){
					a = (qiz - 4500) * 0.2 + 345;
				}
				else if (qiz > 9000 && qiz <= 35000){
					a = (qiz - 9000) * 0.25 + 1245;
				}
				else if (qiz > 35000 && qiz <= 55000){
					a = (qiz - 35000) * 30 / 100 + 7745;
				}
				else if (qiz > 55000 && qiz <= 80000){
					a = (qiz - 55000) * 35 / 100 + 13745;
				}
				else {
					a = (qiz - 80000) * 45 / 100 + 22495;
				}
				
				// Concatenation prints the double in Java form, so 745 shows as "745.0".
				et_result.setText(a+"");
			}
			
			break;
		// 劳务报酬所得
		case 1:
			// Income up to 4000 loses a flat 800, and above that it is cut to 80 percent: 3000
			// becomes 2200, 10000 becomes 8000.
			double qiz2 = 0.0;
			if(zong <= 4000)
				qiz2 = zong - 800;
			else
				qiz2 = zong * 0.8;
			if (qiz2<=0)
			{
				a=0;
				et_result.setText(a+"");
			}
			else if(qiz2>0 && qiz2<=4000){
				// This branch and the next both take 20 percent, so 2200 gives 440 and 8000 gives
				// 1600.
				a=qiz2*0.2;
				et_result.setText(a+"");
			}
			else if(qiz2>4000 && qiz2<=20000){
				a=qiz2*20/100;
				et_result.setText(a+"");
			}
			else if(qiz2>20000 && qiz2<=50000){
				// Above 20000 the excess is taxed at a higher rate on top of a fixed sum: 30000
				// gives 10000 * 0.3 + 4000 = 7000.
				a=(qiz2-20000)*30/100+4000;
				et_result.setText(a+"");
			}
			else{
				a=(qiz2-50000)*0.4+13000;
				et_result.setText(a+"");
			}
			break;
			
		// 稿酬所得
		case 2:
			if (zong <= 800){
				a = 0;
				et_result.setText(a+"");
			}
			else if (zong > 800 && zong < 4000){
				a = (zong-800) * 0.2 * 0.7;
				et_result.setText(a+"");
			}
			else{
				a = zong * 0.8 * 0.2 * 0.7;
				et_result.setText(a+"");
			}
			
			break;
		// 财产租赁所得
		case 3:
			if (zong <= 800){
				a = 0;
				et_result.setText(a+"");
			}
			else if (zong > 800 && zong <= 4000){
				a = (zong-800) * 0.2;
				et_result.setText(a+"");
			}
			else{
				a = zong * 0.8 * 0.2;
				et_result.setText(a+"");
			}
			
			break;
		// 财产转让所得
		case 4:
			// Flat 20 percent of the whole amount with no deduction; cases 5, 7 and 8 do the same.
			a = zong*0.2;
			et_result.setText(a+"");
			break;
			
		// 拍卖财产所得
		case 5:
			a = zong*0.2;
			et_result.setText(a+"");
			break;
		// 特许权使用费所得
		case 6:
			if (zong <= 800){
				a = 0;
				et_result.setText(a+"");
			}
			else if (zong > 800 && zong <= 4000){
				a = (zong-800) * 0.2;
				et_result.setText(a+"");
			}
			else{
				a = zong * 0.8 * 0.2;
				et_result.setText(a+"");
			}
			
			break;
		// 利息、股息、红利所得
		case 7:
			a = zong*0.2;
			et_result.setText(a+"");
			break;
		// 偶然所得和其他所得
		case 8:
			a = zong*0.2;
			et_result.setText(a+"");
			break;

		}
		

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 计算
		if (id == R.id.fayi_ptax_submit) {
			// Empty text is rejected here; text that is present but not a number is caught below.
			if(et_shouru.getText().toString().equals("")||et_baoxian.getText().toString().equals("")||et_qizheng.getText().toString().equals("")){
				Toast.makeText(PersonTax.this, "请补充完整必要数据", Toast.LENGTH_SHORT).show();
			
			}
			else {
				try {
					// Any NumberFormatException thrown while compute parses the fields lands in
					// this catch.
					compute(position);
				} catch (NumberFormatException e) {
					Toast.makeText(PersonTax.this, "请补充完整必要数据", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// 重置
		else if (id == R.id.fayi_ptax_reset) {
			et_result.setText("");
			// With threshold 3500 and deduction 0 restored, only income has to be typed again
			// before submitting.
			et_qizheng.setText("3500");
			et_shouru.setText("");
			et_baoxian.setText("0");
		}
		else if (id == R.id.back) {
			finish();
		}

	}

	@Override
	protected String getPageTag() {
		return null;
	}


}
