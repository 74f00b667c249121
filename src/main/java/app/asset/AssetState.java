/*
 * Holds what fetchState in AssetWriter read from the server for one path: whether it exists,
 * whether it is a link, and its checksum and length. Fields are set only by the constructors, and
 * the checksum constructor always marks the asset as existing.
 */
package app.asset;

class AssetState {

        private boolean exists;
        private boolean link;
        private long checksum;
        private long length;

        public AssetState(boolean exists) {
            this.exists = exists;
        }

        public AssetState(boolean exists, boolean link) {
            this.exists = exists;
            this.link = link;
        }

        /**
         * The other two constructors leave checksum and length at zero, so an existing asset
         * reported without a checksum looks zero-length to needsUpload.
         */
        public AssetState(long checksum, long length) {
            this.exists = true;
            this.checksum = checksum;
            this.length = length;
        }

        public boolean isExists() {
            return exists;
        }

        public long getChecksum() {
            return checksum;
        }

        public long getLength() {
            return length;
        }

    }
