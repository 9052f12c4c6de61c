/*
 * Reads the device contact list through the ContentResolver into Person objects and offers a
 * pinyin-aware name match for searching them. getAllContact clears and refills the shared persons
 * list, the phonelist of number strings and the LruCache from GenericCache. It then tells a
 * Handler the result: message 3 on success, -3 when the query fails. getPersons and getPhonelist
 * return those same live lists, not copies, so a reload changes what earlier callers hold.
 * matchName turns Chinese characters into syllables with CharacterParser and checks the input
 * against the name.
 */
package com.brisanex.app.dao.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.util.LruCache;

import com.brisanex.app.commutils.GenericCache;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ContactManager {

	/**
	 * Kept as fields so that a new getAllContact call can close cursors left open by an earlier
	 * one.
	 */
	Cursor cursor = null;
	Cursor phoneCursor = null;
	private List<Person> persons = new ArrayList<Person>();
	private CharacterParser characterParser = new CharacterParser();
	private PinyinContact pinyinContact = new PinyinContact();
	
	/**
	 * Keyed by display name: two contacts with the same name overwrite each other here, while both
	 * stay in persons.
	 */
	private LruCache<String, Person> personLruCache = GenericCache.getInstance().getPersonLruCache();

	public ArrayList<String> phonelist = new ArrayList<>();
	private static ContactManager contactManager;
	private static String Tag = "ContactManager";
	
	private ContactManager(){
		
	}
	
	
	/**
	 * 获取实例
	 * @return
	 */
	public static ContactManager getInstance() {
		if (contactManager == null) {
			synchronized (ContactManager.class) {
				if (contactManager == null) {
					contactManager = new ContactManager();
				}
			}
		}
		return contactManager;
	}
	
	
	public ArrayList<String> getPhonelist() {
		return phonelist;
	}
	
	
	/**
	 * 模糊匹配
	 * 
	 * @param s输入字符串	
	 * @param p联系人姓名
	 * @return
	 */
	public  boolean matchName(String s,String p){
		
		// Matches exactly one CJK ideograph. Each character of both strings is tested on its own;
		// a matching character becomes its pinyin syllable, and any other character stays a
		// one-character token.
		String match="^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";
		
		Pattern pattern = Pattern.compile(match);
		
		ArrayList<String> inputsStr = new ArrayList<String>();
		ArrayList<String> nameStr = new ArrayList<String>();
		
		for (int i = 0; i < s.length(); i++) {
			if (!pattern.matcher(s.substring(i,i+1)).matches()) {	            	
				inputsStr.add(s.substring(i,i+1));
			}else{
				String tem=s.substring(i,i+1);
				inputsStr.add(characterParser.getSelling(tem));
			}
		}
		
		String pinyin="";
		
		for (int i = 0; i < p.length(); i++) {
			if (!pattern.matcher(p.substring(i,i+1)).matches()) {	            	
				nameStr.add(p.substring(i,i+1));
			}else{
				String tem=p.substring(i,i+1);
				String tem1=characterParser.getSelling(tem);
				// Only converted Chinese characters are joined into pinyin; letters and digits in
				// the name are left out, which affects the substring test at the end.
				pinyin=pinyin+tem1;
				nameStr.add(tem1);
			}
		}
		
		
		boolean ch=false;
		boolean nameEnd=false;
		
		int nameSta=0;
		int inputSta=0;
		
		// This loop runs at most once because of the break at its end; it is skipped only when
		// either side is empty. Input tokens are looked for in order among the name tokens from
		// nameSta onward, like a subsequence. For example, input "Tm" against "Tom" matches T at
		// 0, skips o, matches m at 2 and ends true.
		while (inputsStr.size()>0 && nameStr.size()>0) {
			for (int i = nameSta; i < nameStr.size(); i++) {
				if (inputsStr.get(inputSta).length()>1) {
					if (nameStr.get(nameSta).length()>1) {
						if (inputsStr.get(inputSta).equals(nameStr.get(i))) {
							ch=true;
							nameSta=i+1;
							inputSta=inputSta+1;
							// The scan succeeds once either side is used up. Input "mT" against
							// "Tom" therefore also succeeds, because matching m at index 2 reaches
							// the end of the name.
							if (inputSta==inputsStr.size()||nameSta==nameStr.size()) {
								nameEnd=true;
								break;
							}else{
								continue;
								
							}
						}else{
							continue;
						}
					}else{
						if (inputsStr.get(inputSta).equals(nameStr.get(i))) {
							ch=true;
							nameSta=i+1;
							inputSta=inputSta+1;
							if (inputSta==inputsStr.size()||nameSta==nameStr.size()) {
								nameEnd=true;
								break;
							}else{
								continue;
								
							}
						}else{
							continue;
						}
					}
				}else{
					if (nameStr.get(nameSta).length()>1) {
						// A one-character input compared with a multi-character syllable needs
						// only the syllable's first letter, so typed initials can match Chinese
						// names. The comparison is case-sensitive.
						if (inputsStr.get(inputSta).equals(nameStr.get(nameSta).substring(0, 1))) {
							ch=true;
							nameSta=i+1;
							inputSta=inputSta+1;
							if (inputSta==inputsStr.size()||nameSta==nameStr.size()) {
								nameEnd=true;
								break;
							}else{
								continue;
								
							}
						}else{
							continue;
						}
					}else{
						if (inputsStr.get(inputSta).equals(nameStr.get(i))) {
							ch=true;
							nameSta=i+1;
							inputSta=inputSta+1;
							if (inputSta==inputsStr.size()||nameSta==nameStr.size()) {
								nameEnd=true;
								break;
							}else{
								continue;
								
							}
						}else{
							continue;
						}
					}
				}
			}
			// 未匹配到末尾则视为不匹配
			if (!nameEnd) {
				ch=false;
			}
			break;
		}
		
		// Any input found inside the joined pinyin counts as a match. An empty input reaches here
		// with ch false and returns true, since every string contains "".
		if (pinyin.contains(s)) {
			ch=true;
		}
		
		return ch;
	}
	
	
	
    public void getAllContact(Context context, final Handler ayncHandler) {
		
    	if (cursor != null) {
    		cursor.close();
		}
    	
    	if (phoneCursor != null) {
			phoneCursor.close();
		}
    	
    	// Each load starts from empty lists. If the query fails partway, the lists hold only the
    	// contacts read so far.
    	phonelist.clear();
		persons.clear();
			    	
		ContentResolver resolver = context.getContentResolver();
		
		try {
			
			// This blocking query runs on the calling thread. A missing contacts permission or a
			// null cursor throws; the exception is caught below and -3 is sent.
			cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
					null);
			
			// 取得电话本中开始一项的光标
			//包含全部联系人
			if (cursor.moveToFirst()) {
				do {
				// 取得联系人姓名
				int nameFieldColumnIndex = cursor
						.getColumnIndex(PhoneLookup.DISPLAY_NAME);				
				
				String name = cursor.getString(nameFieldColumnIndex);
				
				String contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts._ID));				 
				
				// 判断此联系人是否有电话号码，没有电话的联系人不需要显示
				int n = cursor
						.getInt(cursor
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
	
				if (n <= 0) {
					Log.e(Tag, "没有号码");
				} else if (n > 0) {
					
					String pinyin=characterParser.getSelling(name);
					String sortString="";
					// The sort key is the first letter of the name's pinyin, in upper case.
					// Anything other than A to Z, including an empty pinyin, becomes "#", which
					// PinyinContact places last.
					if (pinyin.length() >= 1) {
						sortString = pinyin.substring(0, 1)
								.toUpperCase();
					}
					
					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						sortString = sortString.toUpperCase();
					} else {
						sortString = "#";
					}
					
					try {
						
						phoneCursor = context.getContentResolver().query(
								Phone.CONTENT_URI,
								null,
								Phone.CONTACT_ID
										+ "=" + contactId, null, null);
						
						Person mperson=new Person();
						mperson.setName(name);
						mperson.setMflag("0");
						mperson.setSort(sortString);
						
						String phones="";
						
						if (phoneCursor.moveToFirst()) {
							String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));						
							
							// Numbers of exactly 11 characters are kept as stored; others have
							// their spaces removed, so "138 0000 0000" becomes "13800000000".
							// Dashes and other separators stay.
							if (phoneNumber.length() != 11) {
								phoneNumber = phoneNumber.replaceAll(" ", "");
							}
							
							while (phoneCursor.moveToNext()) {
								String phoneAdd = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
								if (phoneAdd.length() != 11) {
									phoneAdd = phoneAdd.replaceAll(" ", "");
								}
								// All numbers of one contact are joined with commas into one
								// string, so each phonelist entry stands for a contact, not a
								// number. A contact whose phone query returns no rows gets "".
								phoneNumber=phoneNumber+","+phoneAdd;					
							}
							phones=phoneNumber;
						}
						
						mperson.setNumber(phones);
						
						persons.add(mperson);
						phonelist.add(mperson.getNumber());
						

						personLruCache.remove(name);
						personLruCache.put(name, mperson);
						
					} catch (Exception e) {
						// A failure on one contact is printed, and the loop goes on with the next
						// contact.
						e.printStackTrace();
					}finally {
						if (phoneCursor != null) {
							phoneCursor.close();
						}
					} 
				}
				} while (cursor.moveToNext());
			}
			
			// Sent only after the cursor has been walked to its end.
			if (ayncHandler != null) {
				ayncHandler.sendEmptyMessage(3);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			if (ayncHandler != null) {
				ayncHandler.sendEmptyMessage(-3);
			}
			
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
	}

	public List<Person> getPersons() {
		return persons;
	}
}
