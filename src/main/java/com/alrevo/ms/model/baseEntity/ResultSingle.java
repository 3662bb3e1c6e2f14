/*
 * Holds a result flag as text, defaulting to "TRUE"; getResult accepts "true" in any letter case.
 */
package com.alrevo.ms.model.baseEntity;

public class ResultSingle {

	private String result = "TRUE";
	
	public void setResult(String result){
		this.result = new String(result);
	}
	
	public boolean getResult(){
		if(result.toLowerCase().equals("true")){
			return true;
		}else{
			return false;
		}
		
	}
	
	
}
