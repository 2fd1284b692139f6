#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES texture1;
uniform float panoFOV;
uniform vec2 scale;
uniform vec2 offset;
varying vec3 direction;
// Cylindrical panorama: the azimuth maps across the image, the height up it.
void main() {
  vec3 d = normalize(direction);
  float u = atan(d.x, d.z) / panoFOV;
  float v = d.y / length(d.xz);
  gl_FragColor = texture2D(texture1, offset + scale * vec2(u, v));
}
