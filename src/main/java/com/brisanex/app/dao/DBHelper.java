/*
 * Opens an SQLite database whose file name depends on a stored phone value, and builds four linked
 * address tables in it: provinces, cities, areas and saved user addresses. The schemas are kept as
 * SQL strings in fields, and onCreate runs the four address strings in a fixed order. When
 * GenericParams.DB_VERSION rises, onUpgrade sets "isAutomaticallyLogin" to "1" and then drops and
 * rebuilds those four tables, so any rows held in them are lost. The helper does not open anything
 * itself; SQLiteOpenHelper calls onCreate or onUpgrade the first time a caller asks for a readable
 * or writable database.
 */
package com.brisanex.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netInterface.GenericParams;

/**
 * Each instance is bound to the file name worked out at construction, so a helper built before the
 * phone value changes keeps pointing at the old file.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
     * 用户投资信息表
     */
    String invest_info_map = "create table invest_info_table(" +
            "_id integer primary key AUTOINCREMENT," +
            "investid text not null," +
            "investname text not null," +
            "investtype text," +
            "repaytime text," +
            "repaymoney text," +
            "interest text," +
            "money text," +
            "existmoney text," +
            "serialno text," +
            "repaynper text," +
            "apr text," +
            "lowestaccount text," +
            "tendertimes text," +
            "imgs text);";

    /**
     * 用户投资明细表
     */
    String invest_details_map = "create table invest_details_table(" +
            "_id integer primary key AUTOINCREMENT," +
            "username text not null," +
            "addtime text," +
            "repaymoney text," +
            "interest text," +
            "tenderway text," +
            "money text," +
            "borrowid text," +
            "userid text," +
            "investid text);";

    /**
     * 商城首页的banner轮播表
     */
    String home_banner_map = "create table home_banner_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "place text not null," +
            "name text," +
            "address text," +
            "link text," +
            "display text," +
            "serialNo text," +
            "addTime text," +
            "delFlag text," +
            "bannerId text);";

    /**
     * 商城首页导航栏分类表
     */
    String home_category_map = "create table home_category_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "cateId text not null," +
            "parentId text not null," +
            "categoryId text not null," +
            "brandId text not null," +
            "cateName text not null," +
            "sDeCom text," +
            "isMust text," +
            "inCond text," +
            "queueNum text," +
            "addDate text," +
            "remark text," +
            "sortComp text);";

    /**
     * 商城首页推荐产品表
     */
    String home_recommend_map = "create table home_recommend_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "recommendId text not null," +
            "userId text not null," +
            "categoryId text not null," +
            "recommendName text," +
            "productNum text," +
            "marketPrice text," +
            "sellPrice text," +
            "stockPiece text," +
            "soldPiece text," +
            "distPiece text," +
            "surplusPiece text," +
            "intro text," +
            "imgs text," +
            "detail text," +
            "status text," +
            "saleTime text," +
            "delFlag text," +
            "replaceMobile text," +
            "repUserId text," +
            "stockPrice text," +
            "isRep text," +
            "repThree text," +
            "repSix text," +
            "repNine text," +
            "repTwelve text," +
            "add_time text," +
            "isSp text);";

    /**
     * 商城首页推荐产品的图片分表
     */
    String recommend_pic_table = "create table recommend_pic_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "recommendId text," +
            "picId text," +
            "pic text);";

    /**
     * 商城产品表
     */
    String user_commodity_map = "create table user_commodity_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "order_no text not null," +
            "orderid text not null," +
            "sell_price text not null," +
            "surplus_piece text not null," +
            "stock_piece text," +
            "category_id text," +
            "sold_piece text," +
            "market_price text," +
            "imgs text," +
            "detail text," +
            "name text," +
            "count text," +
            "product_num text," +
            "user_id text," +
            "del_flag text," +
            "rep_user_id text," +
            "is_rep text," +
            "rep_three text," +
            "rep_six text," +
            "rep_nine text," +
            "rep_twelve text," +
            "commodityid text);";

    /**
     * 商城用户订单表
     */
    String user_commodityorder_map = "create table user_commodityorder_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "user_id text," +
            "status text," +
            "installment_status text null," +
            "rep_type text," +
            "add_time text," +
            "pay_time text," +
            "order_code text," +
            "province text," +
            "city text," +
            "county text," +
            "area text," +
            "postal_code text," +
            "consignee text," +
            "mobile text," +
            "sum_price text," +
            "waybill_number text," +
            "express_company text," +
            "orderid text);";

    /**
     * 地址省份表
     */
    String user_province_map = "create table user_province_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "initial text," +
            "orderno text," +
            "name text," +
            "provinceid text);";

    /**
     * 地址城市表
     */
    String user_city_map = "create table user_city_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "initial text," +
            "orderno text," +
            "name text," +
            "isOpen text," +
            "cityid text," +
            "provinceid text);";
    
    /**
     * 地址地区表
     */
    String user_area_map = "create table user_area_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "initial text," +
            "orderno text," +
            "name text," +
            "cityid text," +
            "areaid text);";
    
    /**
     * 用户地址表
     */
    String user_address_map = "create table user_address_table("+
            "_id integer primary key AUTOINCREMENT,"+
            "province text," +
            "province_id text," +
            "city text," +
            "city_id text," +
            "county text," +
            "county_id text," +
            "area text," +
            "postal_code text," +
            "consignee text," +
            "mobile text," +
            "status text," +
            "user_id text," +
            "addressid text);";
    
    /**
     * 购物车表
     */
    String car_map = "create table car_info_table("+
    		"_id integer primary key AUTOINCREMENT,"+
            "goodsId text," +
            "userId text," +
            "categoryId text," +
            "name text," +
            "marketPrice text," +
            "sellPrice text," +
            "stockPiece text," +
            "soldPiece text," +
            "surplusPiece text," +
            "imgs text," +
            "detail text," +
            "count text," +
            "status text," +
            "cartId text);";
    
    /**
     * 银行表
     */
    String bank_map = "create table bank_info_table("+
    		"_id integer primary key AUTOINCREMENT,"+
            "bankCode text," +
            "bankName text," +
            "isUse text," +
            "bOrder text," +
            "bankid text);";
    
    /**
     * 支持银行的省份表
     */
    String bank_province_map = "create table bank_province_table("+
    		"_id integer primary key AUTOINCREMENT,"+
            "name text," +
            "nid text," +
            "pid text," +
            "domain text," +
            "orderno text," +
            "bankprovinceid text);";
    
    /**
     * Held so that onUpgrade can write the login preference; it is the Context given to the
     * constructor, and the helper keeps it for as long as the helper exists.
     */
    private Context context;

    /**
     * Passing null as the cursor factory makes SQLite use its default cursors. Building the helper
     * does not create or open the file; that happens on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DBHelper(Context context) {
        // The file name is the stored "PHONE" value with "brisanex.db" appended, so each stored
        // phone value opens its own database file. Changing that value before this constructor
        // runs switches to a different file instead of reusing the old one. Raising
        // GenericParams.DB_VERSION makes onUpgrade run the next time the database is opened.
        super(context, AbSharedUtil.getString(context, "PHONE")+"brisanex.db", null, GenericParams.DB_VERSION);
        // onUpgrade reads this field, and it is set here, before any caller can open the database
        // and start an upgrade.
        this.context=context;
    }

    /**
     * The framework runs this once, inside a transaction, when the file has no tables yet, and
     * updataDB10 also calls it directly after its drops. Each statement is a plain "create table"
     * without "if not exists", so calling it while any of the four tables still exists throws, and
     * the framework's transaction rolls the whole setup back.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column except _id is text, and none declares a foreign key, so the links between
        // the tables are only matching strings: city rows hold a provinceid, area rows a cityid,
        // and address rows province_id, city_id and county_id. SQLite does not check that a linked
        // row exists.
        sqLiteDatabase.execSQL(user_province_map);
        sqLiteDatabase.execSQL(user_city_map);
        sqLiteDatabase.execSQL(user_area_map);
        // _id is AUTOINCREMENT, so ids of deleted addresses are not handed out again while the
        // table exists.
        sqLiteDatabase.execSQL(user_address_map);
    }

    /**
     * The framework calls this inside one transaction when the version stored in the file is lower
     * than GenericParams.DB_VERSION. For example, a file at version 9 opened with version 10
     * arrives with oldVersion 9 and newVersion 10. The work is the same whatever oldVersion is, so
     * a file several versions behind goes straight through updataDB10.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // SQLiteOpenHelper routes only lower-to-higher changes here and sends downgrades
        // elsewhere. This test therefore holds on every framework call and only screens out direct
        // calls with equal or lower versions.
        if (oldVersion < newVersion) {
        	
        	// Written before the tables are touched and outside the database transaction, so a
        	// later failure in the drops does not undo it.
        	AbSharedUtil.putString(context, "isAutomaticallyLogin",  "1");
        	
        	// Afterwards the four tables exist again but hold no rows.
        	updataDB10(sqLiteDatabase);
            
        }

    }

    
    /**
     * The drops must come before onCreate, because its plain "create table" statements fail on a
     * name that already exists. "if exists" lets this run on a file where some of the four tables
     * were never created; a plain drop would throw there and roll back the upgrade.
     */
    private void updataDB10(SQLiteDatabase db){
    	db.execSQL("drop table if exists user_province_table");
        db.execSQL("drop table if exists user_city_table");
        db.execSQL("drop table if exists user_area_table");
        db.execSQL("drop table if exists user_address_table");
        // Recreates the tables from the current schema strings. A column change in those strings
        // only reaches existing installs through this path, after DB_VERSION is raised.
        onCreate(db);
    }
    
    
    private void updataDB9(SQLiteDatabase db){
    	
    	
    }
    
    private void updataDB8(SQLiteDatabase db){
        
    }
    
    private void updataDB7(SQLiteDatabase db){
    	
    }
    
    
    private void oldUpdata(SQLiteDatabase db){
    	db.execSQL("drop table if exists invest_info_table");
        db.execSQL("drop table if exists invest_details_table");
        db.execSQL("drop table if exists home_banner_table");
        db.execSQL("drop table if exists home_category_table");
        db.execSQL("drop table if exists home_recommend_table");
        db.execSQL("drop table if exists recommend_pic_table");
        db.execSQL("drop table if exists user_commodity_table");
        db.execSQL("drop table if exists user_commodityorder_table");
        db.execSQL("drop table if exists user_province_table");
        db.execSQL("drop table if exists user_city_table");
        db.execSQL("drop table if exists user_area_table");
        db.execSQL("drop table if exists user_address_table");
        db.execSQL("drop table if exists car_info_table");
        db.execSQL("drop table if exists bank_info_table");
        db.execSQL("drop table if exists bank_province_table");
        onCreate(db);
    }

}
