/*
 * Geometry helpers. getFieldPolygonGeoJsonDto turns a comma-separated longitude,latitude string
 * into a GeoJSON Polygon object. getDistance gives the great-circle distance in kilometres between
 * two points on a sphere of radius EARTH_RADIUS.
 */
package com.pellatra.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.geom.Point2D;

public class MongodbUtil {
    private static  double EARTH_RADIUS = 6378.137;

    public static JSONObject getFieldPolygonGeoJsonDto(String boundary){
        JSONArray array = constructPolygon(boundary);
        JSONObject geometry = new JSONObject();
        geometry.put("coordinates", array);
        geometry.put("type", "Polygon");
        return  geometry;
    }

    public static void main(String[] args) {
        System.out.println(getFieldPolygonGeoJsonDto("119.08665261069652,29.11520592290031,119.08684263394528,29.115271489702472,119.08690488243059,29.115276037390096,119.0869249367877,29.115270064530726,119.0869295828027,29.115237455132583,119.08702063830167,29.115073533874394,119.08700451064206,29.11505680718311,119.08693272071339,29.115028702334218,119.08690364113971,29.115028504311127,119.0867466405773,29.114982937858244,119.08665261069652,29.11520592290031"));
    }

    /**
     * 把坐标点连成面
     * boundary的构成为 经度纬度经度纬度 ...
     * @return
     */
    private static JSONArray constructPolygon(String boundary) {
        String[] axises = boundary.split(",");
        JSONArray arr1 = new JSONArray();
        JSONArray arr2 = new JSONArray();
        for (int j =0; j < axises.length; j++){
            JSONArray arr3 = new JSONArray();
            arr3.add(Double.parseDouble(axises[j]));
            // Values are consumed in pairs, so the input needs an even count. An odd count makes
            // axises[++j] index past the end and throw ArrayIndexOutOfBoundsException, and a
            // non-number throws NumberFormatException.
            arr3.add(Double.parseDouble(axises[++j]));
            arr2.add(arr3);
            // 用第一个点闭合多边形
            if (j == axises.length - 1){
                // Only after the last pair does j equal length-1, so the first point is appended
                // once more; for example "1,2,3,4" yields [[1,2],[3,4],[1,2]].
                arr3 = new JSONArray();
                arr3.add(Double.parseDouble(axises[0]));
                arr3.add(Double.parseDouble(axises[1]));
                arr2.add(arr3);
            }
        }
        // Wrapping the ring in an outer array gives the Polygon coordinates shape
        // [[[lon,lat],...]] with a single ring.
        arr1.add(arr2);
        return  arr1;
    }

    /**
     * 根据点坐标系计算点的距离，单位为KM
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    public static  double getDistance(Double x1, Double y1, Double x2, Double y2) {
        Point2D pointA = new Point2D.Double(x1, y1);
        Point2D pointB = new Point2D.Double(x2, y2);
        double radiansAX = Math.toRadians(pointA.getX()); // A经弧度
        double radiansAY = Math.toRadians(pointA.getY()); // A纬弧度
        double radiansBX = Math.toRadians(pointB.getX()); // B经弧度
        double radiansBY = Math.toRadians(pointB.getY()); // B纬弧度

        // 公式中“cosβ1cosβ2cos（α1-α2）+sinβ1sinβ2”的部分，得到∠AOB的cos值
        double cos = (Math.cos(radiansAY) * Math.cos(radiansBY) * Math.cos(radiansAX - radiansBX) + Math.sin(radiansAY)
                * Math.sin(radiansBY));
        // Clamping to [-1,1] keeps rounding error from pushing cos outside the domain of acos,
        // which would return NaN. Two equator points one degree of longitude apart give about
        // 0.017453 radians, times 6378.137 is roughly 111.32 km.
        double acos = Math.acos(Math.max(-1.0, Math.min(1.0, cos))); // 反余弦值
        return EARTH_RADIUS * acos; // 最终结果
    }
}
