/*
 * Seven upload Strings whose capitalized names must match incoming keys exactly for name-based
 * mapping.
 */
package com.Calnotro.miao.bean;

public class VoucherBean {

    public String ImageId;
    public String ImageURL;
    public String  UploadAddress;
    public String UploadAuth;
    public String  VideoId;
    public String  FileURL;
    public String  RequestId;

}
