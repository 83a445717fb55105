/*
 * Exposes the soil remediation records over HTTP: a paged, filtered list, a spreadsheet-style file
 * import, a streamed export, and six effectiveness summaries, one per soil indicator. Every
 * endpoint binds its query parameters into a SoilRemediationPage filter object and hands it to
 * FertilizeSoilRemediationService, so that object carries both the filters and the paging values.
 * Results are wrapped in ResultVo, except the export, which writes straight to the servlet
 * response.
 */
package com.pellatra.controller.fertilize;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.fertilize.SoilRemediation;
import com.pellatra.bean.fertilize.SoilRemediationPage;
import com.pellatra.service.FertilizeSoilRemediationService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/fertilize/soilRemediation")
@Api(tags = "精准施肥-土壤治理")
public class FertilizeSolidRemediationController {
    /**
     * Declared but not used by any method in this class.
     */
    private static final Logger log = LoggerFactory.getLogger(FertilizeSolidRemediationController.class);

    /**
     * The single service that every endpoint delegates to; the controller holds no state of its
     * own beyond it.
     */
    @Autowired
    FertilizeSoilRemediationService fertilizeSoilRemediationService;

    @GetMapping("/getList")
    @ApiOperation("条件查询")
    public ResultVo querySolidRemediationPage(SoilRemediationPage soilRemediationPage){
        // Turns the 1-based page number into a row offset for the query, e.g. page 3 with pageSize
        // 10 gives start 20, and page 1 gives 0.
        Integer start = (soilRemediationPage.getPage()-1)*soilRemediationPage.getPageSize();
        soilRemediationPage.setStart(start);
        // The total count and the page of rows come from two separate service calls on the same
        // filter object, so the count reflects all matches rather than just the returned page.
        long count = fertilizeSoilRemediationService.getListPageCount(soilRemediationPage);
        List<SoilRemediation> soilRemediationList = fertilizeSoilRemediationService.getListPage(soilRemediationPage);
        // The response body has the shape {count, list}, which the client uses to render paging
        // controls.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",soilRemediationList);
        return ResultVo.success(jsonObject);
    }

    @PostMapping("/importFileData")
    public ResultVo importFileData(@RequestParam("file") MultipartFile file)throws IOException {
        // Any exception from the service, including a parse failure, is turned into an error
        // result carrying the exception message instead of propagating to the caller.
        try {
            JSONObject vo = fertilizeSoilRemediationService.importFileData(file);
            return ResultVo.success(vo);
        } catch (Exception e) {
            return ResultVo.error(e.getMessage());
        }
    }

    @GetMapping("/export")
    @ApiOperation("导出数据")
    public void exportSoilRemediationData(HttpServletResponse response, SoilRemediationPage soilRemediationPage)throws IOException {
        // Returns nothing itself, because the service is responsible for writing headers and file
        // content to the response.
        fertilizeSoilRemediationService.exportSoilRemediationData(response,soilRemediationPage);
    }


    //========土壤治理成效==========================================================================================
    //PH
    @GetMapping("/getLGEph")
    @ApiOperation("土壤治理成效-PH")
    public ResultVo getLandGovernanceEffectivenessPh(SoilRemediationPage soilRemediationPage){
        // Like the other five effectiveness endpoints below, it passes the filter object through
        // unchanged, so no row offset is computed here.
        return ResultVo.success(fertilizeSoilRemediationService.getLandGovernanceEffectivenessPh(soilRemediationPage));
    }
    //bom
    @GetMapping("/getLGEom")
    @ApiOperation("土壤治理成效-有机物")
    public ResultVo getLandGovernanceEffectivenessBOM(SoilRemediationPage soilRemediationPage){
        return ResultVo.success(fertilizeSoilRemediationService.getLandGovernanceEffectivenessBOM(soilRemediationPage));
    }
    //btn
    @GetMapping("/getLGEtn")
    @ApiOperation("土壤治理成效-全氮")
    public ResultVo getLandGovernanceEffectivenessBTN(SoilRemediationPage soilRemediationPage){
        return ResultVo.success(fertilizeSoilRemediationService.getLandGovernanceEffectivenessBTN(soilRemediationPage));
    }
    //bap
    @GetMapping("/getLGEap")
    @ApiOperation("土壤治理成效-有效磷")
    public ResultVo getLandGovernanceEffectivenessBAP(SoilRemediationPage soilRemediationPage){
        return ResultVo.success(fertilizeSoilRemediationService.getLandGovernanceEffectivenessBAP(soilRemediationPage));
    }
    //bk
    @GetMapping("/getLGEk")
    @ApiOperation("土壤治理成效-速效钾")
    public ResultVo getLandGovernanceEffectivenessBK(SoilRemediationPage soilRemediationPage){
        return ResultVo.success(fertilizeSoilRemediationService.getLandGovernanceEffectivenessBK(soilRemediationPage));
    }
    //bsk
    @GetMapping("/getLGEsk")
    @ApiOperation("土壤治理成效-缓效钾")
    public ResultVo getLandGovernanceEffectivenessBSK(SoilRemediationPage soilRemediationPage){
        return ResultVo.success(fertilizeSoilRemediationService.getLandGovernanceEffectivenessBSK(soilRemediationPage));
    }
}
