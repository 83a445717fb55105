/*
 * Stands in for MongoDB's geospatial queries, which mongo-java-server's memory backend lacks:
 * $near / $nearSphere (legacy [x, y] point or GeoJSON $geometry point, optional $maxDistance and
 * $minDistance) filter and sort by distance, and $geoIntersects with a $geometry (Point, LineString,
 * Polygon and their Multi forms, against stored GeoJSON or legacy points) filters. The geo clauses of
 * a filter (top level or inside a top-level $and) are checked here; the rest of the filter goes to the
 * normal matcher (updates and findAndModify go by the _ids the geo filter found). Geo indexes (2d, 2dsphere) are accepted as the memory backend accepts any
 * secondary index: listed, not used.
 * Distances: GeoJSON and $nearSphere on the sphere (metres; legacy $nearSphere distances in
 * radians), legacy $near in flat coordinate units, as MongoDB's 2d index does. Intersections are
 * computed in flat lng/lat (fine for field- and district-sized shapes).
 */
package stubs.servers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import de.bwaldvogel.mongo.MongoDatabase;
import de.bwaldvogel.mongo.backend.ArrayFilters;
import de.bwaldvogel.mongo.backend.CollectionOptions;
import de.bwaldvogel.mongo.backend.CursorRegistry;
import de.bwaldvogel.mongo.backend.DocumentWithPosition;
import de.bwaldvogel.mongo.backend.QueryResult;
import de.bwaldvogel.mongo.backend.Utils;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.backend.memory.MemoryCollection;
import de.bwaldvogel.mongo.backend.memory.MemoryDatabase;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.exception.BadValueException;
import de.bwaldvogel.mongo.oplog.Oplog;

/**
 * $near and $nearSphere work here without any geo index, unlike MongoDB, which rejects a $near or
 * $nearSphere query on a collection that has no 2d or 2dsphere index.
 */
public class GeoMemoryBackend extends MemoryBackend {

    /** MongoDB's earth radius (kRadiusOfEarthInMeters). */
    static final double EARTH_RADIUS_M = 6378100.0;

    private static final Set<String> GEO_KEYS =
        Set.of("$near", "$nearSphere", "$geoIntersects", "$maxDistance", "$minDistance");

    @Override
    public MemoryDatabase openOrCreateDatabase(String databaseName) {
        return new GeoDatabase(databaseName, getCursorRegistry());
    }

    static class GeoDatabase extends MemoryDatabase {
        GeoDatabase(String databaseName, CursorRegistry cursorRegistry) {
            super(databaseName, cursorRegistry);
        }

        @Override
        protected MemoryCollection openOrCreateCollection(String collectionName, CollectionOptions options) {
            return new GeoCollection(this, collectionName, options, cursorRegistry);
        }
    }

    static class GeoCollection extends MemoryCollection {
        GeoCollection(MongoDatabase database, String collectionName, CollectionOptions options, CursorRegistry cursorRegistry) {
            super(database, collectionName, options, cursorRegistry);
        }

        /** Used by find, count, update and delete alike. */
        @Override
        protected boolean documentMatchesQuery(Document document, Document query) {
            Split split = Split.of(query);
            if (split == null) {
                return super.documentMatchesQuery(document, query);
            }
            for (Clause clause : split.clauses) {
                if (!clause.matches(document)) {
                    return false;
                }
            }
            return super.documentMatchesQuery(document, split.rest);
        }

        /** With $near/$nearSphere: nearest first, unless the query sorts otherwise. */
        @Override
        protected QueryResult queryDocuments(Document query, Document orderBy, int numberToSkip, int limit,
                                             int batchSize, Document fieldSelector) {
            Split split = Split.of(query);
            Clause near = split == null ? null : split.near();
            if (near == null) {
                return super.queryDocuments(query, orderBy, numberToSkip, limit, batchSize, fieldSelector);
            }
            Comparator<Document> order = deriveComparator(orderBy);
            if (order == null) {
                order = Comparator.comparingDouble(near::distance);
            }
            Stream<Document> all = streamAllDocumentsWithPosition().map(DocumentWithPosition::getDocument);
            return matchDocumentsFromStream(query, all, numberToSkip, limit, batchSize, order, fieldSelector);
        }

        /** The base class matches positions with its own matcher, which knows no geo operator: update by _id. */
        @Override
        public synchronized Document updateDocuments(Document selector, Document updateQuery, ArrayFilters arrayFilters,
                                                     boolean isMulti, boolean isUpsert, Oplog oplog) {
            if (Split.of(selector) == null) {
                return super.updateDocuments(selector, updateQuery, arrayFilters, isMulti, isUpsert, oplog);
            }
            List<Object> ids = new ArrayList<>();
            for (Document d : queryDocuments(selector, null, 0, isMulti ? 0 : 1, 0, null)) {
                ids.add(d.get(getIdField()));
            }
            if (ids.isEmpty() && isUpsert) {
                throw new BadValueException("upsert with a geo filter is not supported by the MongoDB stand-in");
            }
            return super.updateDocuments(byIds(ids), updateQuery, arrayFilters, isMulti, false, oplog);
        }

        @Override
        public synchronized Document findAndModify(Document command) {
            Document selector = command.get("query") instanceof Document ? (Document) command.get("query") : null;
            if (Split.of(selector) == null) {
                return super.findAndModify(command);
            }
            List<Object> ids = new ArrayList<>();
            for (Document d : queryDocuments(selector, (Document) command.get("sort"), 0, 1, 0, null)) {
                ids.add(d.get(getIdField()));
            }
            if (ids.isEmpty() && Utils.isTrue(command.get("upsert"))) {
                throw new BadValueException("upsert with a geo filter is not supported by the MongoDB stand-in");
            }
            Document rewritten = command.clone();
            rewritten.put("query", byIds(ids));
            return super.findAndModify(rewritten);
        }

        private Document byIds(List<Object> ids) {
            return new Document(getIdField(), new Document("$in", ids));
        }
    }

    /** A filter cut into its geo clauses and the rest. */
    static final class Split {
        final List<Clause> clauses = new ArrayList<>();
        final Document rest = new Document();

        /** Null when the filter has no geo clause. */
        static Split of(Document query) {
            if (query == null) {
                return null;
            }
            Split split = new Split();
            split.cut(query, split.rest);
            return split.clauses.isEmpty() ? null : split;
        }

        private void cut(Document query, Document into) {
            for (Map.Entry<String, Object> e : query.entrySet()) {
                String key = e.getKey();
                Object value = e.getValue();
                if (key.equals("$and") && value instanceof Collection) {
                    List<Object> parts = new ArrayList<>();
                    for (Object part : (Collection<?>) value) {
                        if (part instanceof Document) {
                            Document partRest = new Document();
                            cut((Document) part, partRest);
                            if (!partRest.isEmpty()) {
                                parts.add(partRest);
                            }
                        } else {
                            parts.add(part);
                        }
                    }
                    if (!parts.isEmpty()) {
                        into.put(key, parts);
                    }
                } else if (!key.startsWith("$") && value instanceof Document && isGeo((Document) value)) {
                    Document operators = (Document) value;
                    clauses.add(Clause.of(key, operators));
                    Document others = new Document();
                    for (Map.Entry<String, Object> op : operators.entrySet()) {
                        if (!GEO_KEYS.contains(op.getKey())) {
                            others.put(op.getKey(), op.getValue());
                        }
                    }
                    if (!others.isEmpty()) {
                        into.put(key, others);
                    }
                } else {
                    into.put(key, value);
                }
            }
        }

        private static boolean isGeo(Document operators) {
            return operators.containsKey("$near") || operators.containsKey("$nearSphere")
                || operators.containsKey("$geoIntersects");
        }

        Clause near() {
            for (Clause c : clauses) {
                if (c.center != null) {
                    return c;
                }
            }
            return null;
        }
    }

    /** One geo condition on one field. */
    static final class Clause {
        final String field;
        /** $near/$nearSphere: the centre, its distance model and bounds. */
        double[] center;
        boolean spherical;
        Double maxDistance;
        Double minDistance;
        /** $geoIntersects: the query shape. */
        Shape shape;

        private Clause(String field) {
            this.field = field;
        }

        static Clause of(String field, Document operators) {
            Clause c = new Clause(field);
            if (operators.containsKey("$geoIntersects")) {
                Object spec = operators.get("$geoIntersects");
                Object geometry = spec instanceof Document ? ((Document) spec).get("$geometry") : null;
                c.shape = Shape.of(geometry);
                if (c.shape == null) {
                    throw new BadValueException("$geoIntersects needs a GeoJSON $geometry, got " + spec);
                }
                return c;
            }
            boolean sphere = operators.containsKey("$nearSphere");
            Object spec = operators.get(sphere ? "$nearSphere" : "$near");
            Object max = operators.get("$maxDistance");
            Object min = operators.get("$minDistance");
            boolean geoJson = spec instanceof Document && ((Document) spec).containsKey("$geometry");
            if (geoJson) {
                Document d = (Document) spec;
                c.center = point(d.get("$geometry"));
                max = d.containsKey("$maxDistance") ? d.get("$maxDistance") : max;
                min = d.containsKey("$minDistance") ? d.get("$minDistance") : min;
            } else {
                c.center = point(spec);
            }
            if (c.center == null) {
                throw new BadValueException("$near/$nearSphere needs a point, got " + spec);
            }
            c.spherical = geoJson || sphere;
            // GeoJSON distances are metres; legacy $nearSphere radians; legacy $near coordinate units.
            double scale = !geoJson && sphere ? EARTH_RADIUS_M : 1.0;
            c.maxDistance = max instanceof Number ? ((Number) max).doubleValue() * scale : null;
            c.minDistance = min instanceof Number ? ((Number) min).doubleValue() * scale : null;
            return c;
        }

        boolean matches(Document document) {
            Object value = Utils.getSubdocumentValue(document, field);
            if (shape != null) {
                Shape stored = Shape.of(value);
                return stored != null && stored.intersects(shape);
            }
            double d = distance(document);
            return !Double.isNaN(d) && (maxDistance == null || d <= maxDistance) && (minDistance == null || d >= minDistance);
        }

        /** Distance from the centre; NaN when the document has no point there. */
        double distance(Document document) {
            double[] p = point(Utils.getSubdocumentValue(document, field));
            if (p == null) {
                return Double.NaN;
            }
            return spherical ? haversineMetres(center, p) : Math.hypot(p[0] - center[0], p[1] - center[1]);
        }
    }

    /** [lng, lat] of a legacy pair ([x, y] or {x:.., y:..}) or a GeoJSON Point; null otherwise. */
    static double[] point(Object value) {
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            if (list.size() >= 2 && list.get(0) instanceof Number && list.get(1) instanceof Number) {
                return new double[] {((Number) list.get(0)).doubleValue(), ((Number) list.get(1)).doubleValue()};
            }
            return null;
        }
        if (value instanceof Document) {
            Document d = (Document) value;
            if (d.containsKey("type")) {
                return "Point".equals(d.get("type")) ? point(d.get("coordinates")) : null;
            }
            List<Object> numbers = new ArrayList<>();
            for (Object v : d.values()) {
                if (v instanceof Number) {
                    numbers.add(v);
                }
            }
            return point(numbers);
        }
        return null;
    }

    static double haversineMetres(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** A geometry flattened into points, line strings and polygons (each a list of rings). */
    static final class Shape {
        final List<double[]> points = new ArrayList<>();
        final List<List<double[]>> lines = new ArrayList<>();
        final List<List<List<double[]>>> polygons = new ArrayList<>();

        /** Null for anything that is not a GeoJSON geometry or a legacy point. */
        static Shape of(Object value) {
            Shape s = new Shape();
            double[] p = point(value);
            if (p != null) {
                s.points.add(p);
                return s;
            }
            if (!(value instanceof Document)) {
                return null;
            }
            Document d = (Document) value;
            Object type = d.get("type");
            Object coords = d.get("coordinates");
            if ("GeometryCollection".equals(type) && d.get("geometries") instanceof List) {
                for (Object g : (List<?>) d.get("geometries")) {
                    Shape part = of(g);
                    if (part != null) {
                        s.points.addAll(part.points);
                        s.lines.addAll(part.lines);
                        s.polygons.addAll(part.polygons);
                    }
                }
                return s;
            }
            if (!(coords instanceof List)) {
                return null;
            }
            List<?> c = (List<?>) coords;
            if ("MultiPoint".equals(type)) {
                c.forEach(o -> s.points.add(point(o)));
            } else if ("LineString".equals(type)) {
                s.lines.add(ring(c));
            } else if ("MultiLineString".equals(type)) {
                c.forEach(o -> s.lines.add(ring((List<?>) o)));
            } else if ("Polygon".equals(type)) {
                s.polygons.add(rings(c));
            } else if ("MultiPolygon".equals(type)) {
                c.forEach(o -> s.polygons.add(rings((List<?>) o)));
            } else {
                return null;
            }
            s.points.removeIf(x -> x == null);
            return s;
        }

        private static List<double[]> ring(List<?> coords) {
            List<double[]> ring = new ArrayList<>();
            for (Object o : coords) {
                double[] p = point(o);
                if (p != null) {
                    ring.add(p);
                }
            }
            return ring;
        }

        private static List<List<double[]>> rings(List<?> coords) {
            List<List<double[]>> rings = new ArrayList<>();
            for (Object o : coords) {
                rings.add(ring((List<?>) o));
            }
            return rings;
        }

        /** Every vertex of this shape (points, line and ring vertices). */
        private List<double[]> vertices() {
            List<double[]> all = new ArrayList<>(points);
            lines.forEach(all::addAll);
            polygons.forEach(rings -> rings.forEach(all::addAll));
            return all;
        }

        /** Every segment of this shape (lines and polygon rings). */
        private List<double[][]> segments() {
            List<double[][]> all = new ArrayList<>();
            List<List<double[]>> chains = new ArrayList<>(lines);
            polygons.forEach(chains::addAll);
            for (List<double[]> chain : chains) {
                for (int i = 0; i + 1 < chain.size(); i++) {
                    all.add(new double[][] {chain.get(i), chain.get(i + 1)});
                }
            }
            return all;
        }

        /**
         * Edges are straight lines in flat lng/lat, unlike MongoDB's 2dsphere $geoIntersects,
         * which treats GeoJSON edges as great-circle arcs, so long edges can give different
         * answers.
         */
        boolean intersects(Shape other) {
            return touches(other) || other.touches(this);
        }

        /** A vertex of this lies on other, or a segment of this crosses a segment of other. */
        private boolean touches(Shape other) {
            for (double[] v : vertices()) {
                if (other.covers(v)) {
                    return true;
                }
            }
            List<double[][]> theirs = other.segments();
            for (double[][] a : segments()) {
                for (double[][] b : theirs) {
                    if (segmentsCross(a[0], a[1], b[0], b[1])) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** The point lies on this shape: equals a point, lies on a segment, or inside a polygon. */
        private boolean covers(double[] p) {
            for (double[] q : points) {
                if (q[0] == p[0] && q[1] == p[1]) {
                    return true;
                }
            }
            for (double[][] s : segments()) {
                if (onSegment(s[0], s[1], p)) {
                    return true;
                }
            }
            for (List<List<double[]>> polygon : polygons) {
                if (!polygon.isEmpty() && inRing(polygon.get(0), p)) {
                    boolean inHole = false;
                    for (int h = 1; h < polygon.size(); h++) {
                        inHole |= inRing(polygon.get(h), p);
                    }
                    if (!inHole) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** Ray casting (boundary points are caught by onSegment before this). */
        private static boolean inRing(List<double[]> ring, double[] p) {
            boolean inside = false;
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                double[] a = ring.get(i);
                double[] b = ring.get(j);
                if ((a[1] > p[1]) != (b[1] > p[1])
                    && p[0] < (b[0] - a[0]) * (p[1] - a[1]) / (b[1] - a[1]) + a[0]) {
                    inside = !inside;
                }
            }
            return inside;
        }

        private static double cross(double[] o, double[] a, double[] b) {
            return (a[0] - o[0]) * (b[1] - o[1]) - (a[1] - o[1]) * (b[0] - o[0]);
        }

        private static boolean onSegment(double[] a, double[] b, double[] p) {
            return Math.abs(cross(a, b, p)) <= 1e-12
                && p[0] >= Math.min(a[0], b[0]) && p[0] <= Math.max(a[0], b[0])
                && p[1] >= Math.min(a[1], b[1]) && p[1] <= Math.max(a[1], b[1]);
        }

        private static boolean segmentsCross(double[] a, double[] b, double[] c, double[] d) {
            double d1 = cross(c, d, a);
            double d2 = cross(c, d, b);
            double d3 = cross(a, b, c);
            double d4 = cross(a, b, d);
            return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
        }
    }
}
