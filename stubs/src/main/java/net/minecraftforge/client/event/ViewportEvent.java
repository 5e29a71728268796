// Stand-in for Forge's ViewportEvent (Forge can't be had here).
package net.minecraftforge.client.event;

public abstract class ViewportEvent {
    /** Posted on the game bus whenever the game works out the field of view. */
    public static final class ComputeFov extends ViewportEvent {
        private double fov;

        public ComputeFov(double fov) {
            this.fov = fov;
        }

        public double getFOV() { return fov; }

        public void setFOV(double fov) { this.fov = fov; }
    }
}
