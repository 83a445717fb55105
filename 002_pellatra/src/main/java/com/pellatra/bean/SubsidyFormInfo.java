/*
 * Holds one subsidy application record together with its project, applicant, company and per-type
 * form objects, and flattens it into string-keyed maps for export. Each static generate method
 * reads its own subset of the nested objects and writes fixed labels, unit suffixes and fallback
 * spaces into a fresh HashMap, so the nested objects each method reads must be populated before it
 * is called or a NullPointerException follows. The protection export also rewrites the history
 * items it reads, so the record is changed by exporting it. Crop ids are turned into names by a
 * private switch used only by the scale-planting export.
 */
package com.pellatra.bean;

import com.pellatra.bean.resultMap.FieldResultMap;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Mutable bean with no validation: any field may be null, and the public no-arg constructor plus
 * getters and setters let callers fill it field by field.
 */
public class SubsidyFormInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
	 * as long as the field changes stay compatible.
	 */
	private static final long serialVersionUID = -65692468391200515L;

	private Integer id;
	
	private Integer type;

	private Integer projectId;

	private String proName;

	private Integer relateId;

	private String userId;

	/**
	 * Rendered as the number followed by 元 in the scale-planting, farmer, company and machine
	 * exports; a null value prints as "null元".
	 */
	private Double planAmount;

	private Double actualAmount;

	private Integer status;

	private Integer segStatus;

	/**
	 * Every export method writes this under auditComment, replacing a null, empty or
	 * whitespace-only value with a single space.
	 */
	private String auditComment;

	/**
	 * Held as a Date, while createTime and publicTime are plain Strings whose format is set by
	 * whoever fills them.
	 */
	private Date auditTime;

	private String publicTime;

	private String frontPic;

	private String backPic;

	/**
	 * A single String, not a list, so any multi-picture encoding is up to the code that sets it.
	 */
	private String supportPics;

	private String pic1;

	private String pic2;

	private String pic3;

	private String createTime;

	/**
	 * 补贴申请人姓名
	 */
	private String userName;
	/**
	 * 审核历史人
	 */
	private List<String> userNameList;

	/**
	 * Only the five-argument constructor sets this; no export reads it.
	 */
	private String regionCode;

	/**
	 * Read by the scale-planting export; the protection, farmer and company exports take the
	 * region name from subsidyProject instead.
	 */
	private String regionName;

	private String projectName;

	/**
	 * 项目Bean
	 */
	private SubsidyProject subsidyProject;

	/**
	 * Source of company details for the company, yearly and fertilizer exports; the farmer export
	 * reads the company hanging off formFarmer instead.
	 */
	private Company company;

	/**
	 * Supplies the bank account in the scale-planting and farmer exports, and the user name and
	 * mobile via getLytUser in the machine export.
	 */
	private UserCenter userCenter;

	/**
	 * 高耗农机信息
	 */
	private SubsidyFormAgrimachine formAgrimachine;
	/**
	 * 农资商
	 */
	private SubsidyFormBusiness formBusiness;
	/**
	 * 种植户
	 */
	private SubsidyFormFarmer formFarmer;
	/**
	 * 规模种植
	 */
	private SubsidyFormField formField;

	/**
	 * 耕地地力保护
	 */
	private SubsidyFormProtect formProtect;

	private SubsidyReportYear reportYear; //农资商

	private SubsidyReportFertilizer reportFertilizer; //化肥企业

	/**
	 * 地块数据
	 */
	private List<FieldResultMap> fieldList;
	
	private Integer years;
	
	/**
	 * 报废年限
	 */
	private Integer scrappedYears;
	
	/**
	 * 地块面积总和
	 */
	private Double areaSum;
	
	private String avatar;
	
	private String season;
	
	private String companyName;
	
	private String representName;//农资商的法人姓名
	
	private String representCard;//农资商的身份证号
	
	private String representPhone;//农资商的注册手机
	
	private Double purchaseAmount;//农资商的购进数量
	
	private Double circulateArea;//农资商的流通面积

	private Double largePurchaseAmount;//大户购买量

	private Double retailPurchaseAmount;//散户购买量
	
	/**
	 * The protection export multiplies by the project's subsidyMoney, not by this field.
	 */
	private Double subsidyMoney;//补贴标准-单位亩
	
	private String mainCount;
	
	private String certificateNumber;
	
	/**
	 * The fertilizer export prints the price from reportFertilizer, not this field.
	 */
	private Double highestPrice;

	private String phone; //农民手机号

	/**
	 * The scale-planting export resolves the crop name from formField's cropId, not from this
	 * field.
	 */
	private Integer cropId; //作物id

	/**
	 * Several ids are kept in one String; this class never splits it.
	 */
	private String fieldIds; //地块ids

	private String fertilizerParam;

	//农资产品
	private String agriProduct;
	
	private String productName;
	/**
	 * 地块总面积
	 */
	private Double fieldArea;
	
	private List<SubsidyAuditLog> subsidyAuditLogList;
	

	public String getAgriProduct() {
		return agriProduct;
	}

	public void setAgriProduct(String agriProduct) {
		this.agriProduct = agriProduct;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Double getSubsidyMoney() {
		return subsidyMoney;
	}

	public void setSubsidyMoney(Double subsidyMoney) {
		this.subsidyMoney = subsidyMoney;
	}

	public Double getLargePurchaseAmount() {
		return largePurchaseAmount;
	}

	public void setLargePurchaseAmount(Double largePurchaseAmount) {
		this.largePurchaseAmount = largePurchaseAmount;
	}

	public Double getRetailPurchaseAmount() {
		return retailPurchaseAmount;
	}

	public void setRetailPurchaseAmount(Double retailPurchaseAmount) {
		this.retailPurchaseAmount = retailPurchaseAmount;
	}

	public Double getCirculateArea() {
		return circulateArea;
	}

	public void setCirculateArea(Double circulateArea) {
		this.circulateArea = circulateArea;
	}

	public Double getPurchaseAmount() {
		return purchaseAmount;
	}

	public void setPurchaseAmount(Double purchaseAmount) {
		this.purchaseAmount = purchaseAmount;
	}

	public String getRepresentName() {
		return representName;
	}

	public void setRepresentName(String representName) {
		this.representName = representName;
	}

	public String getRepresentCard() {
		return representCard;
	}

	public void setRepresentCard(String representCard) {
		this.representCard = representCard;
	}

	public String getRepresentPhone() {
		return representPhone;
	}

	public void setRepresentPhone(String representPhone) {
		this.representPhone = representPhone;
	}

	public String getFertilizerParam() {
		return fertilizerParam;
	}

	public void setFertilizerParam(String fertilizerParam) {
		this.fertilizerParam = fertilizerParam;
	}

	public String getFieldIds() {
		return fieldIds;
	}

	public void setFieldIds(String fieldIds) {
		this.fieldIds = fieldIds;
	}

	public Integer getCropId() {
		return cropId;
	}

	public void setCropId(Integer cropId) {
		this.cropId = cropId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<SubsidyAuditLog> getSubsidyAuditLogList() {
		return subsidyAuditLogList;
	}

	public void setSubsidyAuditLogList(List<SubsidyAuditLog> subsidyAuditLogList) {
		this.subsidyAuditLogList = subsidyAuditLogList;
	}

	public Double getHighestPrice() {
		return highestPrice;
	}

	public void setHighestPrice(Double highestPrice) {
		this.highestPrice = highestPrice;
	}

	public String getMainCount() {
		return mainCount;
	}

	public void setMainCount(String mainCount) {
		this.mainCount = mainCount;
	}



	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getSeason() {
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public SubsidyReportYear getReportYear() {
		return reportYear;
	}

	public void setReportYear(SubsidyReportYear reportYear) {
		this.reportYear = reportYear;
	}

	public SubsidyReportFertilizer getReportFertilizer() {
		return reportFertilizer;
	}

	public void setReportFertilizer(SubsidyReportFertilizer reportFertilizer) {
		this.reportFertilizer = reportFertilizer;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getScrappedYears() {
		return scrappedYears;
	}

	public void setScrappedYears(Integer scrappedYears) {
		this.scrappedYears = scrappedYears;
	}

	public Integer getSegStatus() {
		return segStatus;
	}

	public void setSegStatus(Integer segStatus) {
		this.segStatus = segStatus;
	}

	public Double getAreaSum() {
		return areaSum;
	}

	public void setAreaSum(Double areaSum) {
		this.areaSum = areaSum;
	}

	public Integer getYears() {
		return years;
	}

	public void setYears(Integer years) {
		this.years = years;
	}

	public List<FieldResultMap> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<FieldResultMap> fieldList) {
		this.fieldList = fieldList;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public UserCenter getUserCenter() {
		return userCenter;
	}

	public void setUserCenter(UserCenter userCenter) {
		this.userCenter = userCenter;
	}

	public SubsidyFormAgrimachine getFormAgrimachine() {
		return formAgrimachine;
	}

	public void setFormAgrimachine(SubsidyFormAgrimachine formAgrimachine) {
		this.formAgrimachine = formAgrimachine;
	}

	public SubsidyFormBusiness getFormBusiness() {
		return formBusiness;
	}

	public void setFormBusiness(SubsidyFormBusiness formBusiness) {
		this.formBusiness = formBusiness;
	}

	public SubsidyFormFarmer getFormFarmer() {
		return formFarmer;
	}

	public void setFormFarmer(SubsidyFormFarmer formFarmer) {
		this.formFarmer = formFarmer;
	}

	public SubsidyFormField getFormField() {
		return formField;
	}

	public void setFormField(SubsidyFormField formField) {
		this.formField = formField;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public SubsidyProject getSubsidyProject() {
		return subsidyProject;
	}

	public void setSubsidyProject(SubsidyProject subsidyProject) {
		this.subsidyProject = subsidyProject;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFrontPic() {
		return frontPic;
	}

	public void setFrontPic(String frontPic) {
		this.frontPic = frontPic;
	}

	public String getBackPic() {
		return backPic;
	}

	public void setBackPic(String backPic) {
		this.backPic = backPic;
	}

	public String getSupportPics() {
		return supportPics;
	}

	public void setSupportPics(String supportPics) {
		this.supportPics = supportPics;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public Integer getRelateId() {
		return relateId;
	}

	public void setRelateId(Integer relateId) {
		this.relateId = relateId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Double getPlanAmount() {
		return planAmount;
	}

	public void setPlanAmount(Double planAmount) {
		this.planAmount = planAmount;
	}

	public Double getActualAmount() {
		return actualAmount;
	}

	public void setActualAmount(Double actualAmount) {
		this.actualAmount = actualAmount;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getAuditComment() {
		return auditComment;
	}

	public void setAuditComment(String auditComment) {
		this.auditComment = auditComment;
	}

	public Date getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}

	public String getPublicTime() {
		return publicTime;
	}

	public void setPublicTime(String publicTime) {
		this.publicTime = publicTime;
	}

	public SubsidyFormProtect getFormProtect() {
		return formProtect;
	}

	public void setFormProtect(SubsidyFormProtect formProtect) {
		this.formProtect = formProtect;
	}

	public List<String> getUserNameList() {
		return userNameList;
	}

	public void setUserNameList(List<String> userNameList) {
		this.userNameList = userNameList;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public String getPic3() {
		return pic3;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	/**
	 * Declaring other constructors removes Java's implicit no-arg one, so it is written out here.
	 */
	public SubsidyFormInfo() {
	}

	/**
	 * Sets only the listed fields; everything else, including auditComment, stays null, so an
	 * export of such a record renders the audit comment as a space.
	 */
	public SubsidyFormInfo(Integer type, Integer projectId, Integer relateId, String userId, Double planAmount, Integer status, String frontPic, String backPic, String supportPics, String pic1, String pic2, String pic3) {
		this.type = type;
		this.projectId = projectId;
		this.relateId = relateId;
		this.userId = userId;
		this.planAmount = planAmount;
		this.status = status;
		this.backPic = backPic;
		this.frontPic = frontPic;
		this.supportPics = supportPics;
		this.pic1 = pic1;
		this.pic2 = pic2;
		this.pic3 = pic3;
	}

	/**
	 * Sets only owner, status, type and relateId, leaving the project and all nested objects null.
	 */
	public SubsidyFormInfo(String userId, Integer status, Integer type, Integer relateId) {
		this.userId = userId;
		this.status = status;
		this.type = type;
		this.relateId = relateId;
	}

	/**
	 * The only constructor that sets regionCode; projectId is set but subsidyProject is not.
	 */
	public SubsidyFormInfo(Integer status, Integer type, Integer projectId, Integer relateId, String regionCode) {
		this.status = status;
		this.type = type;
		this.projectId = projectId;
		this.relateId = relateId;
		this.regionCode = regionCode;
	}

	/**
	 * 规模种植 生成导出信息Map
	 */
	public static Map<String, Object> generateScalePlantExportMap(SubsidyFormInfo subsidyFormInfo) {
		Map<String, Object> map = new HashMap<>();
		map.put("typeName", "规模种植");
		List<FieldResultMap> fieldList = subsidyFormInfo.getFieldList();
		map.put("fieldList", fieldList);
		// Each area is unboxed as it is summed, so one null area throws; areas 1.5 and 2.25 give
		// allArea 3.75.
		map.put("allArea", fieldList.stream().mapToDouble(FieldResultMap::getArea).sum());
		map.put("projectName", subsidyFormInfo.getSubsidyProject().getName());
		map.put("year", subsidyFormInfo.getSubsidyProject().getYears());
		map.put("projectCropName", subsidyFormInfo.getSubsidyProject().getCropName());
		map.put("subsidyDetail", subsidyFormInfo.getSubsidyProject().getSubsidyDetail());
		// The standard text comes from SubsidyProject.getStandard, which every project-based
		// export calls the same way.
		map.put("subsidyStandard", SubsidyProject.getStandard(subsidyFormInfo.getSubsidyProject()));
		// Region taken from this record, unlike the protection, farmer and company exports, which
		// read it from the project.
		map.put("regionName", subsidyFormInfo.getRegionName());
		// A null cropId on formField throws when unboxed in the switch; ids outside 1 to 9 produce
		// an empty crop name.
		map.put("cropName", getCropName(subsidyFormInfo.getFormField().getCropId()));
		map.put("circulateArea", subsidyFormInfo.getFormField().getCirculateArea());
		map.put("accountBank", subsidyFormInfo.getUserCenter().getAccountBank());
		map.put("bankCard", subsidyFormInfo.getUserCenter().getBankCard());
		// String concatenation appends the unit to the Double's text, so 1200.0 becomes "1200.0元".
		map.put("planAmount", subsidyFormInfo.getPlanAmount() + "元");
		map.put("auditComment", StringUtils.isNotBlank(subsidyFormInfo.getAuditComment()) ? subsidyFormInfo.getAuditComment() : " ");
		return map;
	}


	/**
	 * 耕地地力保护 生成导出信息Map，补贴面积与金额保留两位小数
	 */
	public static Map<String, Object> generateProtectExportMap(SubsidyFormInfo subsidyFormInfo, String address) {
		Map<String, Object> map = new HashMap<>();
		map.put("typeName", "耕地地力保护");
		map.put("projectName", subsidyFormInfo.getSubsidyProject().getName());
		map.put("year", subsidyFormInfo.getSubsidyProject().getYears());
		map.put("subsidyDetail", subsidyFormInfo.getSubsidyProject().getSubsidyDetail());
		map.put("subsidyStandard", SubsidyProject.getStandard(subsidyFormInfo.getSubsidyProject()));
		map.put("regionName", subsidyFormInfo.getSubsidyProject().getRegionName());
		// The caller-supplied address is written both as the village entry and, below, onto every
		// history item.
		map.put("village", address);
		map.put("auditComment", StringUtils.isNotBlank(subsidyFormInfo.getAuditComment()) ? subsidyFormInfo.getAuditComment() : " ");
		List<SubsidyFormProtectHistory> formProtectHistoryList = subsidyFormInfo.getFormProtect().getFormProtectHistoryList();
		// The items are modified in place, so the list held by formProtect carries the rounded
		// values after the call and is the same list placed under fieldList.
		formProtectHistoryList.forEach(item -> {
			item.setAddress(address);
			// Amount is computed from the unrounded area before the next line rounds it: area
			// 1.125 at 8 per unit gives round(900.0)/100.0 = 9.0, whereas rounding the area first
			// to 1.13 would give 9.04; reordering these two lines changes amounts.
			item.setAmount(Math.round(item.getSubsidyArea() * subsidyFormInfo.getSubsidyProject().getSubsidyMoney() * 100) / 100.0);
			// Math.round returns a long, so dividing by 100.0 gives two decimals: 1.125 becomes
			// round(112.5) = 113, then 1.13.
			item.setSubsidyArea(Math.round(item.getSubsidyArea() * 100) / 100.0);
		});
		map.put("fieldList", formProtectHistoryList);

		return map;
	}

	/**
	 * 种植户 生成导出信息Map
	 */
	public static Map<String, Object> generateProductExportMap(SubsidyFormInfo subsidyFormInfo) {
		Map<String, Object> map = new HashMap<>();
		map.put("typeName", "种植户农资产品");
		map.put("projectName", subsidyFormInfo.getSubsidyProject().getName());
		map.put("subsidyDetail", subsidyFormInfo.getSubsidyProject().getSubsidyDetail());
		map.put("subsidyStandard", SubsidyProject.getStandard(subsidyFormInfo.getSubsidyProject()));
		// A null project region becomes a single space instead of an absent value.
		map.put("regionName", subsidyFormInfo.getSubsidyProject().getRegionName() == null ? " " : subsidyFormInfo.getSubsidyProject().getRegionName());
		map.put("cropName", subsidyFormInfo.getFormFarmer() == null ? " " : subsidyFormInfo.getFormFarmer().getCropName());
		map.put("agriProduct", subsidyFormInfo.getFormFarmer().getAgriProduct());
		// Units are appended by concatenation, so a purchase of 2.0 becomes "2.0吨" and an area of
		// 15.0 becomes "15.0亩".
		map.put("purchaseAmount", subsidyFormInfo.getFormFarmer().getPurchaseAmount() + "吨");
		map.put("applyArea", subsidyFormInfo.getFormFarmer().getApplyArea() + "亩");
		map.put("accountBank", subsidyFormInfo.getUserCenter().getAccountBank());
		map.put("bankCard", subsidyFormInfo.getUserCenter().getBankCard());
		// Company name and representative come from the company attached to formFarmer, not from
		// this record's company field.
		map.put("companyName", subsidyFormInfo.getFormFarmer().getCompany().getCompanyName());
		map.put("representName", subsidyFormInfo.getFormFarmer().getCompany().getRepresentName());
		map.put("planAmount", subsidyFormInfo.getPlanAmount() + "元");
		map.put("auditComment", StringUtils.isNotBlank(subsidyFormInfo.getAuditComment()) ? subsidyFormInfo.getAuditComment() : " ");
		return map;
	}


	/**
	 * 企业 生成导出信息Map
	 */
	public static Map<String, Object> generateCompanyProductExportMap(SubsidyFormInfo subsidyFormInfo) {
		Map<String, Object> map = new HashMap<>();
		map.put("typeName", "企业农资产品");
		map.put("projectName", subsidyFormInfo.getSubsidyProject().getName());
		map.put("subsidyDetail", subsidyFormInfo.getSubsidyProject().getSubsidyDetail());
		map.put("subsidyStandard", SubsidyProject.getStandard(subsidyFormInfo.getSubsidyProject()));
		map.put("regionName", subsidyFormInfo.getSubsidyProject().getRegionName() == null ? " " : subsidyFormInfo.getSubsidyProject().getRegionName());
		map.put("cropName", subsidyFormInfo.getFormBusiness() == null ? " " : subsidyFormInfo.getFormBusiness().getCropName());
		// The agriProduct key is filled from the business form's productName.
		map.put("agriProduct", subsidyFormInfo.getFormBusiness().getProductName());
		// %s formats each Double with its toString, so 12.5 and 3.0 give "大户购买量：12.5吨、散户购买量：3.0吨",
		// and a null amount prints "null".
		map.put("salesVolume", String.format("大户购买量：%s吨、散户购买量：%s吨", subsidyFormInfo.getFormBusiness().getLargePurchaseAmount(), subsidyFormInfo.getFormBusiness().getRetailPurchaseAmount()));
		// From here the company fields come from this record's company, which also supplies the
		// bank details instead of userCenter.
		map.put("companyName", subsidyFormInfo.getCompany().getCompanyName());
		map.put("representName", subsidyFormInfo.getCompany().getRepresentName());
		map.put("representPhone", subsidyFormInfo.getCompany().getRepresentPhone());
		map.put("representCard", subsidyFormInfo.getCompany().getRepresentCard());
		map.put("accountBank", subsidyFormInfo.getCompany().getAccountBank());
		map.put("bankCard", subsidyFormInfo.getCompany().getBankCard());
		map.put("planAmount", subsidyFormInfo.getPlanAmount() + "元");
		map.put("auditComment", StringUtils.isNotBlank(subsidyFormInfo.getAuditComment()) ? subsidyFormInfo.getAuditComment() : " ");

		return map;
	}


	/**
	 * 高耗农机 生成导出信息Map
	 */
	public static Map<String, Object> generateMachineExportMap(SubsidyFormInfo subsidyFormInfo) {
		Map<String, Object> map = new HashMap<>();
		map.put("typeName", "高耗农机报废");
		map.put("projectName", subsidyFormInfo.getSubsidyProject().getName());
		map.put("subsidyDetail", subsidyFormInfo.getSubsidyProject().getSubsidyDetail());
		map.put("subsidyStandard", SubsidyProject.getStandard(subsidyFormInfo.getSubsidyProject()));
		// The scrap period comes from the project, rendered as the number followed by 年.
		map.put("scrapPeriod", subsidyFormInfo.getSubsidyProject().getScrappedYears() + "年");
		map.put("username", subsidyFormInfo.getUserCenter().getLytUser().getUserName());
		map.put("unit", subsidyFormInfo.getFormAgrimachine().getUnit());
		map.put("address", subsidyFormInfo.getFormAgrimachine().getAddress());
		// The representPhone key holds the applicant's mobile from userCenter, matching the key
		// name used by the company-based exports.
		map.put("representPhone", subsidyFormInfo.getUserCenter().getLytUser().getMobile());
		map.put("machineName", subsidyFormInfo.getFormAgrimachine().getMachineName());
		map.put("machineType", subsidyFormInfo.getFormAgrimachine().getMachineType());
		map.put("manufacturer", subsidyFormInfo.getFormAgrimachine().getManufacturer());
		map.put("serialNumber", subsidyFormInfo.getFormAgrimachine().getSerialNumber());
		// buyTime is put in unchanged, so its formatting is left to whatever renders the map.
		map.put("buyTime", subsidyFormInfo.getFormAgrimachine().getBuyTime());
		map.put("planAmount", subsidyFormInfo.getPlanAmount() + "元");
		map.put("auditComment", StringUtils.isNotBlank(subsidyFormInfo.getAuditComment()) ? subsidyFormInfo.getAuditComment() : " ");

		return map;
	}


	/**
	 * 生成农资商购进年度确认单导出信息Map
	 */
	public static Map<String, Object> generateYearExportMap(SubsidyFormInfo subsidyFormInfo) {
		// Unlike the project-based exports this map has no typeName or planAmount entry, and it
		// needs reportYear and company set.
		Map<String, Object> map = new HashMap<>();

		map.put("year", subsidyFormInfo.getReportYear().getYear());
		map.put("companyName", subsidyFormInfo.getCompany().getCompanyName());
		map.put("representName", subsidyFormInfo.getCompany().getRepresentName());
		map.put("representCard", subsidyFormInfo.getCompany().getRepresentCard());
		map.put("representPhone", subsidyFormInfo.getCompany().getRepresentPhone());
		// Rendered as the count followed by 吨, so 30 becomes "30吨".
		map.put("count", subsidyFormInfo.getReportYear().getCount() + "吨");
		map.put("auditComment", StringUtils.isNotBlank(subsidyFormInfo.getAuditComment()) ? subsidyFormInfo.getAuditComment() : " ");

		return map;
	}


	/**
	 * 化肥企业 生成导出信息Map
	 */
	public static Map<String, Object> generateFertilizerExportMap(SubsidyFormInfo subsidyFormInfo) {
		Map<String, Object> map = new HashMap<>();

		map.put("companyName", subsidyFormInfo.getCompany().getCompanyName());
		map.put("address", subsidyFormInfo.getCompany().getAddress());
		map.put("representName", subsidyFormInfo.getCompany().getRepresentName());
		map.put("representPhone", subsidyFormInfo.getCompany().getRepresentPhone());
		map.put("agentName", subsidyFormInfo.getReportFertilizer().getAgentName());
		map.put("agentPhone", subsidyFormInfo.getReportFertilizer().getAgentPhone());
		map.put("fertilizerCertificateNumber", subsidyFormInfo.getReportFertilizer().getFertilizerCertificateNumber());
		// Type comes from the fertilizer report, not from this record's own type field.
		Integer type = subsidyFormInfo.getReportFertilizer().getType();
		// Null maps to an empty string, 1 and 2 to their own labels, and every other value, such
		// as 0 or 5, falls through to the third label.
		map.put("executeStandard", type == null ? "" : (type == 1 ? "有机肥" : (type == 2 ? "复合肥" : "缓释肥")));
		map.put("fertilizerParam", subsidyFormInfo.getReportFertilizer().getFertilizerParam());
		map.put("fertilizerScheme", subsidyFormInfo.getReportFertilizer().getFertilizerScheme());
		// Price gets the 元/吨 suffix by concatenation, so 3500.0 becomes "3500.0元/吨".
		map.put("highestPrice", subsidyFormInfo.getReportFertilizer().getHighestPrice() + "元/吨");
		map.put("auditComment", StringUtils.isNotBlank(subsidyFormInfo.getAuditComment()) ? subsidyFormInfo.getAuditComment() : " ");

		return map;
	}


	/**
	 * 根据作物id获取作物名称
	 */
	private static String getCropName(Integer cropId) {
		String cropName = "";
		// Switching on an Integer unboxes it, so a null cropId throws a NullPointerException
		// before any case runs.
		switch (cropId) {
			case 1:
				cropName = "早稻";
				break;
			case 2:
				cropName = "单季晚稻";
				break;
			case 3:
				cropName = "玉米";
				break;
			case 4:
				cropName = "番薯";
				break;
			case 5:
				cropName = "小麦";
				break;
			case 6:
				cropName = "大豆";
				break;
			case 7:
				cropName = "蚕豆";
				break;
			case 8:
				cropName = "油菜";
				break;
			case 9:
				cropName = "连作晚稻";
				break;
		}
		// Ids 1 to 9 each set a name; any other id leaves the initial empty string, so callers
		// cannot tell an unknown id from a missing name.
		return cropName;
	}

	/**
	 * Kept separately from areaSum; neither is filled or read by the export methods.
	 */
	public Double getFieldArea() {
		return fieldArea;
	}

	public void setFieldArea(Double fieldArea) {
		this.fieldArea = fieldArea;
	}

	/**
	 * Separate from projectName; the exports take the project name from subsidyProject.getName()
	 * instead of either field.
	 */
	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}
	
}
