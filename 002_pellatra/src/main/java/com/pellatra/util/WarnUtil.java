/*
 * Turns soil measurements and fertilizer plans into WarnType entries for out-of-range values.
 * fertilizePointWarn checks pH, CEC and organic matter against fixed lower and upper bounds and
 * tags each hit with module 3. fertilizeCropPlanWarn totals a plan's N, P and K, compares the sum
 * with a per-crop ceiling, and tags each hit with module 4. Both methods are static and return
 * null for missing input; otherwise they return a list that is empty when nothing is out of range,
 * and every warning gets warningType 0.
 */
package com.pellatra.util;

import com.pellatra.bean.FertilizePlan;
import com.pellatra.bean.WarnType;
import com.pellatra.bean.fertilize.FertilizePointNew;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class WarnUtil {

    private static final Logger log = LoggerFactory.getLogger(WarnUtil.class);

    public static void main(String[] args) {

    }

    /**
     * 土壤新属性预警
     * @return
     */
    public static List<WarnType> fertilizePointWarn(FertilizePointNew fertilizeNewPoint){
        // Stays null when fertilizeNewPoint is null, so callers can tell missing input apart from
        // a clean point, which yields an empty list.
        List<WarnType> list = null;
        //  pH 3.5以下 9.5以上
        //  CEC阳离子交换量  1.5以下  40以上
        //  有机质：2  100
        if (fertilizeNewPoint != null){
            list = new ArrayList<>();
            WarnType warnType = null;
            // 酸碱度不为空
            if (StringUtils.isNotBlank(fertilizeNewPoint.getPh())){
                // Blank values are skipped; a non-blank value that is not a plain number makes new
                // BigDecimal throw NumberFormatException, which is not caught here.
                BigDecimal decimal =  new BigDecimal(fertilizeNewPoint.getPh());
                // compareTo returns -1 for less and 1 for greater, and the bounds are strict:
                // "3.4" gets rule 1 and "9.6" gets rule 2, while exactly "3.5" or "9.5" gives no
                // warning.
                if (decimal.compareTo(BigDecimal.valueOf(3.5)) == -1){
                    warnType = new WarnType();
                    warnType.setModule(3);
                    warnType.setRule(1);
                    warnType.setTitle("pH低于3.5");
                    warnType.setWarningType(0);
                    list.add(warnType);
                }else if (decimal.compareTo(BigDecimal.valueOf(9.5)) == 1){
                    warnType = new WarnType();
                    warnType.setModule(3);
                    warnType.setRule(2);
                    warnType.setTitle("pH高于9.5");
                    warnType.setWarningType(0);
                    list.add(warnType);
                }
            }
            // cation
            if (StringUtils.isNotBlank(fertilizeNewPoint.getCation())){
                BigDecimal decimal = new BigDecimal(fertilizeNewPoint.getCation());
                // Same pattern with bounds 1.5 and 40, where rules 3 and 4 mark low and high CEC.
                if (decimal.compareTo(BigDecimal.valueOf(1.5)) == -1){
                    warnType = new WarnType();
                    warnType.setModule(3);
                    warnType.setRule(3);
                    warnType.setTitle("CEC低于1.5");
                    warnType.setWarningType(0);
                    list.add(warnType);
                }else if (decimal.compareTo(BigDecimal.valueOf(40)) == 1){
                    warnType = new WarnType();
                    warnType.setModule(3);
                    warnType.setRule(4);
                    warnType.setTitle("CEC高于40");
                    warnType.setWarningType(0);
                    list.add(warnType);
                }
            }
            // 有机质
            if (StringUtils.isNotBlank(fertilizeNewPoint.getOrganicMatter())){
                BigDecimal decimal = new BigDecimal(fertilizeNewPoint.getOrganicMatter());
                // Organic matter uses bounds 2 and 100 with rules 5 and 6; each field adds at most
                // one warning, so the list holds at most three.
                if (decimal.compareTo(BigDecimal.valueOf(2)) == -1){
                    warnType = new WarnType();
                    warnType.setModule(3);
                    warnType.setRule(5);
                    warnType.setTitle("有机质低于2");
                    warnType.setWarningType(0);
                    list.add(warnType);
                }else if(decimal.compareTo(BigDecimal.valueOf(100)) == 1){
                    warnType = new WarnType();
                    warnType.setModule(3);
                    warnType.setRule(6);
                    warnType.setTitle("有机质高于100");
                    warnType.setWarningType(0);
                    list.add(warnType);
                }
            }
        }
        return list;
    }

    /**
     * 施肥方案
     * @return
     */
    public static List<WarnType> fertilizeCropPlanWarn(String cropName,FertilizePlan fertilizePlan){
        List<WarnType> list = null;
        // The blank check on cropName also keeps a null from reaching the string switch, where it
        // would throw NullPointerException.
        if (fertilizePlan != null && StringUtils.isNotBlank(cropName)){
            list = new ArrayList<>();
            //  早稻：22
            //  晚稻：23
            //  单季稻：26
            //  油菜：21
            WarnType warnType = null;
            Double num = 0d;
            Double n = null;

            // Missing nutrients count as zero, so num is the total of whichever of N, P and K are
            // set.
            if (fertilizePlan.getN() != null){
                num += fertilizePlan.getN();
                n  = fertilizePlan.getN();
            }
            if (fertilizePlan.getP() != null){
                num += fertilizePlan.getP();
            }
            if (fertilizePlan.getK() != null){
                num += fertilizePlan.getK();
            }
            // Each ceiling is strict. With N=10, P=8 and K=5, the total of 23 warns for 早稻 (above
            // 22) but not for 晚稻 (not above 23). Rules 1 to 4 follow the order of the four checked
            // crops.
            switch (cropName){
                case  "早稻" :
                    if (num > 22){
                        warnType = new WarnType();
                        warnType.setModule(4);
                        warnType.setRule(1);
                        warnType.setTitle("早稻施肥方案化肥折纯量高于22kg");
                        warnType.setWarningType(0);
                        list.add(warnType);
                    }
                    break;
                case  "晚稻" :
                    if (num > 23){
                        warnType = new WarnType();
                        warnType.setModule(4);
                        warnType.setRule(2);
                        warnType.setTitle("晚稻施肥方案化肥折纯量高于23kg");
                        warnType.setWarningType(0);
                        list.add(warnType);
                    }
                    break;
                case  "单季稻" :
                    if (num > 26){
                        warnType = new WarnType();
                        warnType.setModule(4);
                        warnType.setRule(3);
                        warnType.setTitle("单季稻施肥方案化肥折纯量高于26kg");
                        warnType.setWarningType(0);
                        list.add(warnType);
                    }
                    break;
                case  "油菜" :
                    if (num > 21){
                        warnType = new WarnType();
                        warnType.setModule(4);
                        warnType.setRule(4);
                        warnType.setTitle("油菜施肥方案化肥折纯量高于21kg");
                        warnType.setWarningType(0);
                        list.add(warnType);
                    }
                    break;
                // These crop names, and any name not listed, fall through to default, so no
                // warning is produced and an empty list is returned.
                case "超级稻" :

                case "薯类" :

                case "茄果类" :

                case "大棚西（甜）瓜" :

                case "露天西（天）瓜" :

                case "茶叶" :

                case "柑橘" :

                case "猕猴桃" :

                case "甘蔗" :

                case "梨树" :

                case "桃树" :

                case "葡萄" :




                default: break;
            }
        }
        return list;
    }

}
