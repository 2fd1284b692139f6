attribute vec4 vPosition;
uniform mat4 modelViewMatrix;
uniform mat4 projectionMatrix;
varying vec3 direction;
void main() {
  direction = vPosition.xyz;
  gl_Position = projectionMatrix * modelViewMatrix * vPosition;
}
