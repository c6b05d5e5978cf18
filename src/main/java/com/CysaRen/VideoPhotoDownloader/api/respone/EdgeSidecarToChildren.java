package com.CysaRen.VideoPhotoDownloader.api.respone;

import java.util.ArrayList;

/**
 * The children of a sidecar post, each an edge holding one image or video node.
 */
public class EdgeSidecarToChildren {
    private ArrayList<Edge> edges;

    public ArrayList<Edge> getEdges() {
        return edges;
    }

    public static class Edge {
        private Node node;

        public Node getNode() {
            return node;
        }
    }

    public static class Node {
        private String display_url;
        private String video_url;
        private boolean is_video;

        public String getDisplay_url() {
            return display_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public boolean isIs_video() {
            return is_video;
        }
    }
}
