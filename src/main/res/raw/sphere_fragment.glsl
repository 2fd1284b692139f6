#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES texture1;
uniform float fieldofview;
uniform vec2 scale;
uniform vec2 offset;
varying vec3 direction;
// Equidistant fisheye: the angle from the lens axis maps linearly to the distance from the centre.
void main() {
  vec3 d = normalize(direction);
  float r = acos(clamp(d.z, -1.0, 1.0)) / fieldofview;
  vec2 uv = offset + scale * r * normalize(d.xy + vec2(1e-6));
  gl_FragColor = texture2D(texture1, uv);
}
