/*
 * Starts the stand-in servers for local runs and tests, all on loopback:
 *   MongoDB  (mongo-java-server memory backend + $near/$nearSphere/$geoIntersects, see GeoMemoryBackend)
 *            stands in for the MongoDB server                       -Dmongo.port (27017)
 *   SMTP     (GreenMail, any user/password accepted)
 *            stands in for the mail server BaseMail sends through   -Dsmtp.port  (3025)
 *   HTTP     (HttpStandIn) stands in for the outside HTTP APIs      -Dhttp.port  (9100)
 * Runs until killed.
 */
package stubs.servers;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import de.bwaldvogel.mongo.MongoServer;
import stubs.servers.HttpStandIn.Response;
import stubs.servers.http.Files;
import stubs.servers.http.Nf;

public final class Main {

    static final String HOST = "127.0.0.1";

    /** The SMTP server, for route classes that want to look at received mail. */
    public static GreenMail mail;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("org.slf4j.simpleLogger.defaultLogLevel") == null) {
            System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        }
        int mongoPort = Integer.getInteger("mongo.port", 27017);
        int smtpPort = Integer.getInteger("smtp.port", 3025);
        int httpPort = Integer.getInteger("http.port", 9100);

        MongoServer mongo = new MongoServer(new GeoMemoryBackend());
        mongo.bind(HOST, mongoPort);
        System.out.println("MongoDB stand-in listening on " + HOST + ":" + mongoPort);

        mail = new GreenMail(new ServerSetup(smtpPort, HOST, ServerSetup.PROTOCOL_SMTP))
            .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        System.out.println("SMTP stand-in listening on " + HOST + ":" + smtpPort);

        HttpStandIn http = new HttpStandIn();
        http.route("/health", r -> r.path.equals("/") ? Response.json("{\"status\":\"UP\"}") : null);
        Files.register(http);
        stubs.servers.http.FarmJingningPaths.register(http);
        stubs.servers.http.CropProblem.register(http);
        stubs.servers.http.CleverPlanting.register(http);
        stubs.servers.http.PestRecognition.register(http);
        stubs.servers.http.FarmDiseaseDetail.register(http);
        stubs.servers.http.PestModel.register(http);
        stubs.servers.http.FarmGrowthPeriod.register(http);
        Nf.register(http);
        stubs.servers.http.MessageCentre.register(http);
        stubs.servers.http.GovGateway.register(http);
        stubs.servers.http.Zlb.register(http);
        stubs.servers.http.GovernPush.register(http);
        stubs.servers.http.FertilizerModel.register(http);
        stubs.servers.http.Lyt.register(http);
        stubs.servers.http.FarmLyt.register(http);
        http.start(HOST, httpPort);
        System.out.println("HTTP stand-in listening on " + HOST + ":" + httpPort);

        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            http.stop();
            mail.stop();
            mongo.shutdownNow();
        }));
        Thread.currentThread().join();
    }
}
