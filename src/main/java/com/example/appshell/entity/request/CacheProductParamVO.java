/*
 * Holds the filter, sort and paging criteria for a product search, and lets them be passed between
 * Android components through a Parcel or copied with clone. Setters return this, so calls can be
 * chained. Several setters also copy their value into a second field, so one criterion is held in
 * two forms: channel_id into channel_ids, brand_code into brand_ids, low_price/high_price and
 * price into price_from/price_to, and page_index into page_num. setOrder_by rewrites the sort
 * object it is given so that only the chosen key carries a direction. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.example.appshell.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.appshell.entity.CacheProductSortParamVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品查询参数值对象
 * 
 * 
 */
public class CacheProductParamVO implements Parcelable, Cloneable {

	/**
	 * Leaves every reference field null and every int 0 until a setter runs; the Parcel
	 * constructor below is a separate path that calls no setters.
	 */
	public CacheProductParamVO(){}


	/***
	 * 当前市场
	 */
	private String channel_id;
    /***
     * 关键字
     */
    private String keyword;
    /***
     * 可售状况
     */
    private String on_sale;
    /***
     * 产品类目
     */
    private String category_code;
    /***
     * 产品型号
     */
    private String product_type_code;
    /***
     * 产品品牌
     */
    private List<String> brand_code;
    /***
     * 产品系列
     */
    private List<String> series_id;
	/***
	 * 子系列
	 */
	private String sub_series_id;
	/***
	 * 三级系列
	 */
	private String sub_series1_id;
    /***
     * 产品属性
     */
    private HashMap<String, List<String>> product_type_options;
    /***
     * 最低价格
     */
    private String low_price;
    /***
     * 最高价格
     */
    private String high_price;
    /***
     * 排序
     */
    private CacheProductSortParamVO order_by;
    /***
     * 热卖
     */
    private String is_hot;
    /***
     * 新产品
     */
    private String is_new;
    /***
     * 带360版
     */
    private String is_360;
    /***
     * 有货状态
     */
    private String in_stock;
	/***
	 * 销售模式
	 */
	private String sales_model;
    /***
     * 页码
     */
	private  int page_index;
	/**
	 * Stays 0 unless setPage_size is called; unlike page_index it has no mirrored field.
	 */
	private  int page_size;
	/**
	 * Written by setLow_price, setPrice and setPrice_from, so the last of these calls decides the
	 * value.
	 */
	private String price_from;
	private String price_to;
	/**
	 * Normally follows page_index through setPage_index; setPage_num alone does not change
	 * page_index.
	 */
	private int page_num;
	private List<Integer> app_ids;
	/**
	 * Replaced with a new one-element list each time setChannel_id runs, which discards any list
	 * set earlier through setChannel_ids.
	 */
	private List<Integer> channel_ids;
	/**
	 * After setBrand_code this is the same list instance as brand_code, so changing one list
	 * changes the other.
	 */
	private List<String> brand_ids;
	private String coupon_code;
	/**
	 * Either a single lower bound such as "100" or a "from,to" pair such as "100,500"; setPrice
	 * splits it into price_from and price_to.
	 */
	private String price;
	
	
	
	public int getPage_num() {
		return page_num;
	}


	/**
	 * Changes only page_num, so afterwards page_num and page_index can differ.
	 */
	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}


	public String getCoupon_code() {
		return coupon_code;
	}


	public void setCoupon_code(String coupon_code) {
		this.coupon_code = coupon_code;
	}


	public List<String> getBrand_ids() {
		return brand_ids;
	}


	/**
	 * Does not touch brand_code, so the two brand fields can hold different lists.
	 */
	public void setBrand_ids(List<String> brand_ids) {
		this.brand_ids = brand_ids;
	}


	public String getPrice_from() {
		return price_from;
	}


	public void setPrice_from(String price_from) {
		this.price_from = price_from;
	}


	public String getPrice_to() {
		return price_to;
	}


	public void setPrice_to(String price_to) {
		this.price_to = price_to;
	}


	public List<Integer> getChannel_ids() {
		return channel_ids;
	}


	/**
	 * Does not update channel_id, so getChannel_id still returns the last value passed to
	 * setChannel_id.
	 */
	public void setChannel_ids(List<Integer> channel_ids) {
		this.channel_ids = channel_ids;
	}


	public List<Integer> getApp_ids() {
		return app_ids;
	}


	public void setApp_ids(List<Integer> app_ids) {
		this.app_ids = app_ids;
	}


    public String getChannel_id() {
		// Cuts the value at the first dot and stores the shorter string back in the field, so
		// "12.5" becomes "12" here and also in any later parcel write; a null value is returned
		// unchanged.
		if (channel_id!=null && channel_id.contains(".")){
			channel_id = channel_id.substring(0,channel_id.indexOf("."));
		}
		return channel_id;
	}

	/**
	 * The field is assigned before parsing, so a null or non-integer value such as "12.5" throws
	 * NumberFormatException after channel_id is set and channel_ids is an empty list; "12" gives
	 * channel_ids [12].
	 */
	public CacheProductParamVO setChannel_id(String value) {
		channel_id = value;
		channel_ids = new ArrayList<Integer>();
		channel_ids.add(Integer.parseInt(value));
		return this;
	}

    public String getKeyword() {
        return keyword;
    }

    public CacheProductParamVO setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getOn_sale() {
        return on_sale;
    }

    public CacheProductParamVO setOn_sale(String on_sale) {
        this.on_sale = on_sale;
        return this;
    }

    public String getCategory_code() {
        return category_code;
    }

    public CacheProductParamVO setCategory_code(String category_code) {
        this.category_code = category_code;
        return this;
    }

    public String getProduct_type_code() {
        return product_type_code;
    }

    public CacheProductParamVO setProduct_type_code(String product_type_code) {
        this.product_type_code = product_type_code;
        return this;
    }

    public List<String> getBrand_code() {
        return brand_code;
    }

    public CacheProductParamVO setBrand_code(List<String> brand_code) {
        this.brand_code = brand_code;
		// Stores the same reference in both fields rather than a copy.
		this.brand_ids = brand_code;
        return this;
    }

    public List<String> getSeries_id() {
        return series_id;
    }

    public CacheProductParamVO setSeries_id(List<String> series_id) {
        this.series_id = series_id;
        return this;
    }

	public String getSub_series_id() {
		return sub_series_id;
	}

	public CacheProductParamVO setSub_series_id(String sub_series_id) {
		this.sub_series_id = sub_series_id;
		return this;
	}

	public String getSub_series1_id() {
		return sub_series1_id;
	}

	public CacheProductParamVO setSub_series1_id(String sub_series1_id) {
		this.sub_series1_id = sub_series1_id;
		return this;
	}

	public String getLow_price() {
        return low_price;
    }

    public CacheProductParamVO setLow_price(String low_price) {
        this.low_price = low_price;
		// Overwrites any lower bound that setPrice wrote earlier; setHigh_price does the same for
		// price_to.
		this.price_from = low_price;
        return this;
    }

    public String getHigh_price() {
        return high_price;
    }

    public CacheProductParamVO setHigh_price(String high_price) {
        this.high_price = high_price;
		this.price_to = high_price;
        return this;
    }




	public String getPrice() {
		return price;
	}


	/**
	 * "100,500" gives price_from "100" and price_to "500", "100" gives only price_from "100" and
	 * leaves price_to as it was, and "100," gives price_to "". A null or empty price leaves both
	 * bounds alone, and low_price/high_price are never updated here.
	 */
	public CacheProductParamVO setPrice(String price) {
		this.price = price;
		try{
			if (price!=null && !"".equals(price)){
				if (price.contains(",")){
					price_from = price.substring(0,price.indexOf(","));
					price_to = price.substring(price.indexOf(",")+1,price.length());
				}else{
					price_from = price;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return this;
	}


	public HashMap<String, List<String>> getProduct_type_options() {
        return product_type_options;
    }

    public CacheProductParamVO setProduct_type_options(HashMap<String, List<String>> product_type_options) {
        this.product_type_options = product_type_options;
        return this;
    }

    public CacheProductSortParamVO getOrder_by() {
        return order_by;
    }

    /**
     * Changes the object passed in rather than a copy. For "price", "sales_volume" or "is_new" the
     * matching field takes direct, or "desc" when direct is null, and the other three are cleared;
     * for example by "sales_volume" with a null direct gives sales_volume "desc". For "rating" the
     * raw direct is used with no default, so it may stay null. Any other by value leaves the sort
     * fields unchanged.
     */
    public CacheProductParamVO setOrder_by(CacheProductSortParamVO order_by) {
        this.order_by = order_by;
		if(this.order_by!=null && this.order_by.getBy()!=null){
			if (this.order_by.getBy().equals("price")){
				this.order_by.setFinal_price(this.order_by.getDirect()==null?"desc":this.order_by.getDirect());
				this.order_by.setSales_volume(null);
				this.order_by.setIs_new(null);
				this.order_by.setRating(null);
			}else if (this.order_by.getBy().equals("sales_volume")){
				this.order_by.setFinal_price(null);
				this.order_by.setSales_volume(this.order_by.getDirect()==null?"desc":this.order_by.getDirect());
				this.order_by.setIs_new(null);
				this.order_by.setRating(null);
			}else if (this.order_by.getBy().equals("is_new")){
				this.order_by.setFinal_price(null);
				this.order_by.setSales_volume(null);
				this.order_by.setIs_new(this.order_by.getDirect()==null?"desc":this.order_by.getDirect());
				this.order_by.setRating(null);
			}else if (this.order_by.getBy().equals("rating")){
				this.order_by.setFinal_price(null);
				this.order_by.setSales_volume(null);
				this.order_by.setIs_new(null);
				this.order_by.setRating(this.order_by.getDirect());
			}
		}
        return this;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public CacheProductParamVO setIs_hot(String is_hot) {
        this.is_hot = is_hot;
        return this;
    }

    public String getIs_new() {
        return is_new;
    }

    public CacheProductParamVO setIs_new(String is_new) {
        this.is_new = is_new;
        return this;
    }

    public String getIs_360() {
        return is_360;
    }

    public CacheProductParamVO setIs_360(String is_360) {
        this.is_360 = is_360;
        return this;
    }

    public String getIn_stock() {
        return in_stock;
    }

    public CacheProductParamVO setIn_stock(String in_stock) {
        this.in_stock = in_stock;
        return this;
    }

	public String getSales_model() {
		return sales_model;
	}

	public CacheProductParamVO setSales_model(String sales_model) {
		this.sales_model = sales_model;
		return this;
	}

	public int getPage_index() {
        return page_index;
    }

    /**
     * Also writes page_num, so the two page fields match until setPage_num changes one of them.
     */
    public CacheProductParamVO setPage_index(int page_index) {
        this.page_index = page_index;
		this.page_num = page_index;
        return this;
    }

	public int getPage_size() {
		return page_size;
	}

	public CacheProductParamVO setPage_size(int page_size) {
		this.page_size = page_size;
		return this;
	}

	/**
	 * Object.clone makes a shallow copy, so the lists, the options map and order_by are shared
	 * with the original and changes to them show through both objects; if
	 * CloneNotSupportedException is caught, null is returned.
	 */
	@Override
	public Object clone() {
		CacheProductParamVO cacheProductParamVO = null;
		try {
			cacheProductParamVO = (CacheProductParamVO) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return cacheProductParamVO;
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel holds no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.channel_id);
		dest.writeString(this.keyword);
		dest.writeString(this.on_sale);
		dest.writeString(this.category_code);
		dest.writeString(this.product_type_code);
		dest.writeStringList(this.brand_code);
		dest.writeStringList(this.series_id);
		dest.writeString(this.sub_series_id);
		dest.writeString(this.sub_series1_id);
		dest.writeString(this.low_price);
		dest.writeString(this.high_price);
		dest.writeString(this.price);

		// The options map goes through Java serialization, while order_by is written as a
		// Parcelable with the same flags.
		dest.writeSerializable(this.product_type_options);
		dest.writeParcelable(this.order_by, flags);
		dest.writeString(this.is_hot);
		dest.writeString(this.is_new);
		dest.writeString(this.is_360);
		dest.writeString(this.in_stock);
		dest.writeString(this.sales_model);
		dest.writeInt(this.page_index);
		dest.writeInt(this.page_size);
		dest.writeString(this.price_from);
		dest.writeString(this.price_to);
		dest.writeInt(this.page_num);
		// Integer lists use writeList, which the constructor reads back with readArrayList; the
		// String lists use writeStringList and createStringArrayList.
		dest.writeList(this.app_ids);
		dest.writeList(this.channel_ids);
		dest.writeStringList(this.brand_ids);
		dest.writeString(this.coupon_code);
		
	}
	
	/**
	 * Reads in the same order writeToParcel writes. The mirrored fields are read back as written
	 * because the setters are not called.
	 */
	protected CacheProductParamVO(Parcel in) {
		this.channel_id = in.readString();
		this.keyword = in.readString();
		this.on_sale = in.readString();
		this.category_code = in.readString();
		this.product_type_code = in.readString();
		this.brand_code = in.createStringArrayList();
		this.series_id = in.createStringArrayList();
		this.sub_series_id = in.readString();
		this.sub_series1_id = in.readString();
		this.low_price = in.readString();
		this.high_price = in.readString();
		this.price = in.readString();

		// Unchecked cast: the map comes back as whatever readSerializable deserializes from the
		// parcel.
		this.product_type_options = (HashMap<String, List<String>>) in.readSerializable();
		this.order_by = in.readParcelable(CacheProductSortParamVO.class.getClassLoader());
		this.is_hot = in.readString();
		this.is_new = in.readString();
		this.is_360 = in.readString();
		this.in_stock = in.readString();
		this.sales_model = in.readString();
		this.page_index = in.readInt();
		this.page_size = in.readInt();
		this.price_from = in.readString();
		this.price_to = in.readString();
		this.page_num = in.readInt();
		this.app_ids = in.readArrayList(Integer.class.getClassLoader());
		this.channel_ids = in.readArrayList(Integer.class.getClassLoader());
		this.brand_ids = in.createStringArrayList();
		this.coupon_code = in.readString();
	}
	
	/**
	 * The Parcelable mechanism uses this to rebuild instances: createFromParcel goes through the
	 * protected constructor and newArray makes typed arrays.
	 */
	public static final Creator<CacheProductParamVO> CREATOR = new Creator<CacheProductParamVO>() {
		
		@Override
		public CacheProductParamVO[] newArray(int size) {
			return new CacheProductParamVO[size];
		}
		
		@Override
		public CacheProductParamVO createFromParcel(Parcel in) {
			return new CacheProductParamVO(in);
		}
	};
	

}
