// Stand-in for the app's own backend: the real parse-server on PostgreSQL, on this machine only.
// Its cloud code (cloud/main.js) stands in for the app's server functions.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FileSystemAdapter = require('@parse/fs-files-adapter');
const { declareQueriedFields } = require('./fields');

const port = process.env.PORT || 1337;
const serverURL = `http://127.0.0.1:${port}/parse`;

// Stands in for a mail service: each mail that parse-server sends itself (the password-reset mail
// with its link) is recorded as a row of Outbox, as the cloud functions record theirs.
const emailAdapter = {
  sendMail: ({ to, subject, text }) =>
    new Parse.Object('Outbox').save({ kind: 'email', to: [to], subject, body: text }, { useMasterKey: true }),
};

async function main() {
  const server = new ParseServer({
    databaseURI: process.env.DATABASE_URI || 'postgres://mycrogig:mycrogig@127.0.0.1:5432/mycrogig',
    appId: 'YOUR_PARSE_APP_ID',
    clientKey: 'YOUR_PARSE_CLIENT_KEY',
    masterKey: process.env.MASTER_KEY || 'local-master-key',
    masterKeyIps: ['127.0.0.1', '::1'],
    serverURL,
    publicServerURL: serverURL,
    appName: 'MycroGig App',
    emailAdapter,
    cloud: path.join(__dirname, 'cloud', 'main.js'),
    filesAdapter: new FileSystemAdapter({ filesSubDirectory: 'files' }),
    allowClientClassCreation: true,
    enableInsecureAuthAdapters: false,
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.listen(port, '127.0.0.1', () => {
    declareQueriedFields().then(() => console.log(`parse-server on ${serverURL}`), (e) => {
      console.error(e);
      process.exit(1);
    });
  });
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
